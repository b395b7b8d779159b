package com.jalrinor.hp.SocialMediaCover.Activity;

/**
 * The preview that Actions opens for its platform's stored name.
 */
public class TumbPreview extends Preview {
}

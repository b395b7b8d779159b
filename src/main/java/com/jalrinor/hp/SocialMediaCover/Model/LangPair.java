package com.jalrinor.hp.SocialMediaCover.Model;

/**
 * One row of the language list: the language's own name, its flag icon and the locale it stands
 * for.
 */
public class LangPair {
    private String name;
    private int icon;
    private String locale;

    public LangPair(String name, int icon, String locale) {
        this.name = name;
        this.icon = icon;
        this.locale = locale;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getLocale() {
        return locale;
    }
}

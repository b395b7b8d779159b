#!/usr/bin/env python3
"""Stand-in for the template server, which can't be had here.

A small HTTP server on localhost. The app's URLs stay as written: Java's http.proxyHost and
http.proxyPort point its connections (and Picasso's) here, and it answers as a proxy does, by the
request's path:
  .../get_templates.php  POST name=<platform>  the platform's templates from templates.json
  .../get_Image.php      POST ThumbID=<id>     that template's elements from templates.json
  .../images/<file>      GET                   a placeholder PNG from images/
Usage: template_server.py [port]   (default 8765, or STUB_PORT)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "templates.json"), encoding="utf-8") as f:
    DATA = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def send(self, status, body, content_type):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def send_json(self, obj):
        self.send(200, json.dumps(obj, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")

    def form(self):
        length = int(self.headers.get("Content-Length") or 0)
        fields = parse_qs(self.rfile.read(length).decode("utf-8"))
        return {key: values[0] for key, values in fields.items()}

    def do_POST(self):
        path = urlsplit(self.path).path
        if path.endswith("/get_templates.php"):
            name = self.form().get("name", "")
            templates = DATA["templates"].get(name)
            if templates:
                self.send_json({"success": True, "message": "Templates found", "data": templates})
            else:
                self.send_json({"success": False, "message": "No templates for " + name})
        elif path.endswith("/get_Image.php"):
            elements = DATA["elements"].get(self.form().get("ThumbID", ""), [])
            self.send_json({"success": True, "message": "%d elements" % len(elements), "data": elements})
        else:
            self.send(404, b"Not Found", "text/plain")

    def do_GET(self):
        name = os.path.basename(urlsplit(self.path).path)
        file = os.path.join(HERE, "images", name)
        if "/images/" in self.path and os.path.isfile(file):
            with open(file, "rb") as f:
                self.send(200, f.read(), "image/png")
        else:
            self.send(404, b"Not Found", "text/plain")


if __name__ == "__main__":
    port = int(sys.argv[1] if len(sys.argv) > 1 else os.environ.get("STUB_PORT", "8765"))
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()

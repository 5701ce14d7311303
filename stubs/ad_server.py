#!/usr/bin/env python3
"""Stand-in for the ad server at Constants.AD_ACCESS_POINT_URI (http://ads.example/global/get),
which can't be had here. It answers GET /global/get?banner_id=N&tokken=T as WebDataLoader and
TypeOfRespose read it, for the banner that banner_id names:

  python3 stubs/ad_server.py [json | html [SECONDS] | error | slow SECONDS]

  json          200 OK, Content-Type application/json; the body is a JSON string holding the
                answer object (correct, size_w, size_h, text, refresh_rate, rule, layoutx, layouty)
  html SECONDS  200 OK, Content-Type text/html, the banner's HTML, X-AdCode-Display: SECONDS
                (no such header when SECONDS is left out)
  error         503 Service Unavailable, which WebDataLoader counts as an error
  slow SECONDS  prints a line when a banner is asked for, then answers as json after SECONDS

A request whose token isn't the SDK's MD5 of its salt and parameters gets 403 Forbidden.
It listens on 127.0.0.1:80 (which needs root); the JVM setting -Djdk.net.hosts.file=stubs/hosts
points ads.example at it.
"""
import hashlib
import json
import sys
import time
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

SALT = "YOUR_TOKEN_SALT"  # Constants.SALT


def token(params):
    """BannerView.getTocken: MD5 of the salt and each key and value, keys sorted."""
    text = SALT + "".join(key + params[key] for key in sorted(params))
    return hashlib.md5(text.encode()).hexdigest()


def banner_html(banner_id):
    return '<a href="http://ads.example/click?banner_id=%s">Banner %s</a>' % (banner_id, banner_id)


class Handler(BaseHTTPRequestHandler):
    mode = ["json"]

    def do_GET(self):
        url = urlparse(self.path)
        query = {key: values[0] for key, values in parse_qs(url.query).items()}
        banner_id = query.pop("banner_id", None)
        if url.path != "/global/get" or banner_id is None:
            return self.answer(404, "text/plain", "no such banner")
        if query.get("tokken") != token({"banner_id": banner_id}):
            return self.answer(403, "text/plain", "bad token")
        if self.mode[0] == "slow":
            print("request for banner " + banner_id, flush=True)
            time.sleep(float(self.mode[1]))
        if self.mode[0] in ("json", "slow"):
            answer = {"correct": True, "size_w": 320, "size_h": 50, "text": banner_html(banner_id),
                      "refresh_rate": 30, "rule": "1, 2, 0", "layoutx": "center", "layouty": "bottom"}
            self.answer(200, "application/json", json.dumps(json.dumps(answer)))
        elif self.mode[0] == "html":
            display = {"X-AdCode-Display": self.mode[1]} if len(self.mode) > 1 else {}
            self.answer(200, "text/html", banner_html(banner_id), display)
        else:
            self.answer(503, "text/plain", "ad server unavailable")

    def answer(self, status, content_type, body, headers={}):
        data = body.encode()
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        for name, value in headers.items():
            self.send_header(name, value)
        self.end_headers()
        self.wfile.write(data)


def main(args):
    Handler.mode = args or ["json"]
    server = HTTPServer(("127.0.0.1", 80), Handler)
    print("ad server stand-in on 127.0.0.1:80, answering " + " ".join(Handler.mode), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main(sys.argv[1:])

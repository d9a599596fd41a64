#!/usr/bin/env python3
"""Stand-in for the app's content server (the real one is not reachable here).

Serves the endpoints of retrofit/ServiceProvider.kt under /v1/public/ from the data file beside it
(or the one given with --data, read again on every request), with the fields the app's screens
read: pages by Page and Limit with the total in "count", filters by Type and Category/CategoryId,
finds an article or a quote by Id, and hands out NextPageToken for videos. It also serves plain
solid-colour PNGs under /images/ for the image URLs of its data ({base} in the data is this
server's own address). Standard library only.

    python3 stubs/content_server.py [--port 8080] [--data stubs/content.json]

Prints "serving <base URL>" once it listens; --port 0 takes a free port.
"""
import argparse
import base64
import hashlib
import json
import os
import struct
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

PREFIX = "/v1/public/"
HERE = os.path.dirname(os.path.abspath(__file__))


class Content:
    def __init__(self, path, base):
        self.path = path
        self.base = base
        self.last_quote = None

    def data(self):
        with open(self.path, encoding="utf-8") as f:
            return json.loads(f.read().replace("{base}", self.base))


def page(items, params):
    """One page of items by Page (1-based) and Limit."""
    number = max(int(params.get("Page") or 1), 1)
    limit = max(int(params.get("Limit") or 10), 1)
    return items[(number - 1) * limit:number * limit], number, limit


def by_category(items, params, categories):
    """Keeps the items of the CategoryId, or else of the Category name, when one is given."""
    category_id = params.get("CategoryId") or ""
    if not category_id and params.get("Category"):
        category_id = next((c["Id"] for c in categories if c["CategoryName"] == params["Category"]), "-")
    return [i for i in items if i["CategoryId"] == category_id] if category_id else items


def category_name(categories, category_id):
    return next((c["CategoryName"] for c in categories if c["Id"] == category_id), "")


def dashboard(content, params):
    d = content.data()
    return dict(d["settings"], HomeScreen=d["home"])


def videos(content, params):
    items = content.data()["videos"]
    token = params.get("NextPageToken")
    if token:  # the token names the page it was handed out for
        params = dict(params, Page=base64.urlsafe_b64decode(token.encode()).decode().split(":")[1])
    rows, number, limit = page(items, params)
    more = number * limit < len(items)
    next_token = base64.urlsafe_b64encode(("page:%d" % (number + 1)).encode()).decode() if more else ""
    return {"count": len(items), "NextPageToken": next_token, "Items": rows}


def quotes(content, params):
    d = content.data()
    categories = d["quoteCategories"]
    items = [{"QuoteId": q["QuoteId"], "Quotes": q["Quotes"], "AuthorName": q["AuthorName"], "Image": q["Image"],
              "Category": category_name(categories, q["CategoryId"])}
             for q in by_category(d["quotes"], params, categories)]
    rows, _, _ = page(items, params)
    return {"count": len(items), "Category": categories, "Items": rows}


def themes(content, params):
    d = content.data()
    all_quotes = d["quotes"]
    quote_id = params.get("Id") or ""
    if quote_id:
        quote = next((q for q in all_quotes if q["QuoteId"] == quote_id), None)
        if quote is None:
            return None
    else:  # another quote: the one after the last one served
        ids = [q["QuoteId"] for q in all_quotes]
        at = ids.index(content.last_quote) + 1 if content.last_quote in ids else 0
        quote = all_quotes[at % len(all_quotes)]
    content.last_quote = quote["QuoteId"]
    share = d["share"]
    return {"ShareTitle": share["ShareTitle"], "ShareDesc": quote["Quotes"],
            "ShareUrl": share["ShareUrl"] + "quotes/" + quote["QuoteId"], "WebsiteUrl": share["WebsiteUrl"],
            "Quotes": {"SubDesc": quote["Quotes"], "Author": quote["AuthorName"]}, "Items": d["themes"]}


def notification_quotes(content, params):
    return {"Items": [{"Id": q["QuoteId"], "Quote": q["Quotes"]} for q in content.data()["quotes"][:3]]}


def biography(content, params):
    return content.data()["biography"]


def tours(content, params):
    d = content.data()
    items = d["tours"]
    rows, _, _ = page(items, params)
    listed = ("Title", "Location", "DisplayMonth", "DisplayDay", "ButtonTxt", "DetailLink")
    latest = items[0] if items else dict.fromkeys(listed, "")
    return {"count": len(items), "Items": [{k: t[k] for k in listed} for t in rows],
            "LatestTour": {k: latest.get(k, "") for k in ("Title", "DisplayDay", "Location", "ButtonTxt", "DetailLink", "Image")},
            "NoTourContent": d["noTourContent"]}


def articles(content, params):
    d = content.data()
    if "Id" in params:
        article = next((a for a in d["articles"] if a["Id"] == params["Id"]), None)
        if article is None:
            return None
        return {"ShareTitle": article["Title"], "ShareDesc": article["SubTitle"],
                "ShareUrl": d["share"]["ShareUrl"] + "articles/" + article["Id"],
                "Items": [{k: article[k] for k in ("Title", "Tags", "Image", "Content")}]}
    categories = d["articleCategories"]
    kind = params.get("Type") or d["wisdomTypes"][0]["Type"]
    items = [a for a in by_category(d["articles"], params, categories) if a["Type"] == kind]
    rows, _, _ = page(items, params)
    rows = [{k: a[k] for k in ("Id", "Title", "SubTitle", "BannerImage", "Image") if k in a} for a in rows]
    return {"count": len(items), "WisdomTypes": d["wisdomTypes"], "Category": categories, "Items": rows}


ROUTES = {
    "dashboard/getdashboard": dashboard,
    "dashboard/getvideos": videos,
    "dashboard/getquotesthemes": themes,
    "dashboard/getquotes": quotes,
    "dashboard/biography": biography,
    "dashboard/notificationquotes": notification_quotes,
    "dashboard/gettourschedule": tours,
    "articles/getarticles": articles,
}


def png(name):
    """A 64x64 PNG of one colour taken from the name."""
    r, g, b = hashlib.md5(name.encode()).digest()[:3]
    row = b"\x00" + bytes((r // 2 + 64, g // 2 + 64, b // 2 + 64)) * 64
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 64, 64, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(row * 64)) + chunk(b"IEND", b""))


class Handler(BaseHTTPRequestHandler):
    content = None

    def do_GET(self):
        url = urlparse(self.path)
        params = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        if url.path.startswith("/images/"):
            return self.reply(200, png(url.path), "image/png")
        route = ROUTES.get(url.path[len(PREFIX):]) if url.path.startswith(PREFIX) else None
        result = route(self.content, params) if route else None
        if result is None:
            return self.reply(404, json.dumps({"message": "Not found"}).encode(), "application/json")
        self.reply(200, json.dumps({"response": result}).encode(), "application/json")

    def reply(self, status, body, kind):
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.send_header("Cache-Control", "no-store")
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8080)
    parser.add_argument("--data", default=os.path.join(HERE, "content.json"))
    args = parser.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    base = "http://127.0.0.1:%d" % server.server_address[1]
    Handler.content = Content(args.data, base)
    print("serving %s%s" % (base, PREFIX), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()

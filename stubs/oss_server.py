#!/usr/bin/env python3
"""Stand-in for the Aliyun OSS object storage server (it can't be had here): stores each object
uploaded with PUT under its path and serves it back on GET.
Usage: python3 stubs/oss_server.py [port, default 8765] [folder, default build/oss]"""
import hashlib
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
ROOT = os.path.abspath(sys.argv[2] if len(sys.argv) > 2 else 'build/oss')


class Handler(BaseHTTPRequestHandler):
    def file(self):
        path = os.path.abspath(os.path.join(ROOT, self.path.split('?')[0].lstrip('/')))
        return path if path.startswith(ROOT + os.sep) else None

    def reply(self, code, body=b'', etag=None):
        self.send_response(code)
        if etag:
            self.send_header('ETag', '"%s"' % etag)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_PUT(self):
        path, data = self.file(), self.rfile.read(int(self.headers.get('Content-Length', 0)))
        if not path:
            return self.reply(403)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'wb') as f:
            f.write(data)
        self.reply(200, etag=hashlib.md5(data).hexdigest().upper())

    def do_GET(self):
        path = self.file()
        if not path or not os.path.isfile(path):
            return self.reply(404)
        with open(path, 'rb') as f:
            self.reply(200, f.read())


if __name__ == '__main__':
    ThreadingHTTPServer(('127.0.0.1', PORT), Handler).serve_forever()

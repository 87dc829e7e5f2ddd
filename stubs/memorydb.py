"""Plain stand-in for the MemoryDB service endpoint (a managed service that runs clusters; it is not
rebuilt here). It answers each AWS JSON 1.1 call with the operation, User-Agent and body it received.
Usage: python3 stubs/memorydb.py [port]   (listens on 127.0.0.1, port 8000 by default)"""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        service, _, operation = self.headers.get("X-Amz-Target", "").partition(".")
        content_type = self.headers.get("Content-Type")
        if service != "AmazonMemoryDB" or not operation or content_type != "application/x-amz-json-1.1":
            return self.answer(400, {"__type": "UnknownOperationException"})
        try:
            body = json.loads(raw or b"{}")
        except ValueError:
            return self.answer(400, {"__type": "SerializationException"})
        self.answer(200, {"operation": operation, "userAgent": self.headers.get("User-Agent"), "request": body})

    def answer(self, status, payload):
        data = json.dumps(payload).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/x-amz-json-1.1")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8000), Handler).serve_forever()

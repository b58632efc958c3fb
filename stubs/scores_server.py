"""Stand-in for the online score server (scores.example/Scores.php) that the
game sends its score line to; in-memory, for running and trying the game
locally.

Start:  python3 stubs/scores_server.py PORT
It serves HTTP on 127.0.0.1:PORT. Run the game with
-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT so its requests come here.
"""
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit

KEY = "The sky is falling. Save the hexes"
TOKENS = [("&", "A"), ("\\", "B"), ("'", "C"), ("`", "D"), ('"', "E"),
          ("/", "F"), (">", "G"), ("#", "H"), ("^", "I"), ("{", "J"),
          ("}", "K"), ("<", "L"), ("|", "M"), ("%", "P"), ("?", "Q"),
          ("+", "R"), ("$", "S"), (",", "T"), (" ", "U")]
LEVELS = 3
ERROR = "Error{"

# boards[game][level][userid] = [name, best score]
boards = {}
lock = threading.Lock()


def decode(value):
    """Undo the token escaping (reverse order), then the keyword scramble."""
    for char, letter in reversed(TOKENS):
        value = value.replace("*!" + letter + "!*", char)
    out = []
    for i, c in enumerate(value):
        if 32 <= ord(c) <= 126:
            shift = ord(KEY[i % len(KEY)]) - 32
            c = chr(32 + (ord(c) - 32 - shift) % 95)
        out.append(c)
    return "".join(out)


def handle(query):
    """Check and record one score line; return the reply body."""
    params = {}
    for part in query.split("&"):
        for name in ("Game=", "Score="):
            if part.startswith(name):
                params[name] = part[len(name):]
    if "Game=" not in params or "Score=" not in params:
        return ERROR
    fields = decode(params["Score="]).split("{")
    if len(fields) < 6 or fields[-2:] != ["AGAW", ""]:
        return ERROR
    userid, name, game, _version, special = fields[:5]
    if game != params["Game="] or not special.isdigit():
        return ERROR
    values = []
    if int(special) == 0:
        try:
            values = [int(s) for s in fields[5:-2]]  # best{second{ per level
        except ValueError:
            return ERROR
        if len(values) != LEVELS * 2:
            return ERROR
    with lock:
        board = boards.setdefault(game, [{} for _ in range(LEVELS)])
        for level in range(LEVELS):
            kept = board[level].get(userid)
            if kept:
                kept[0] = name  # latest name for this user
            if values and (not kept or values[level * 2] > kept[1]):
                board[level][userid] = [name, values[level * 2]]
        return reply(board)


def reply(board):
    """OnlineScores{ then, per level, the top five and level{players{."""
    out = ["OnlineScores"]
    for level in range(LEVELS):
        ranked = sorted(board[level].items(), key=lambda kv: -kv[1][1])[:5]
        for rank in range(5):
            if rank < len(ranked):
                userid, (name, score) = ranked[rank]
                out += [str(rank + 1), name, str(score), userid]
            else:
                out += ["", "", "", ""]
        out += [str(level + 1), str(len(board[level]))]
    return "{".join(out) + "{"


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        try:
            url = urlsplit(self.path)  # absolute (proxy) form or plain path
            body = handle(url.query) if url.path == "/Scores.php" else ERROR
        except Exception:
            body = ERROR
        self.send_text(body)

    def do_POST(self):
        self.send_text(ERROR)

    do_PUT = do_HEAD = do_DELETE = do_POST

    def send_text(self, body):
        data = body.encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "text/plain")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    def log_message(self, format, *args):
        pass  # keep quiet


if __name__ == "__main__":
    port = int(sys.argv[1])
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()

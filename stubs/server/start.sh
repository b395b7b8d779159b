#!/usr/bin/env bash
# Starts the template server's stand-in (template_server.py) on localhost:${STUB_PORT:-8765},
# unless something answers there already, and waits until it answers. Prints the pid it started.
set -euo pipefail
port=${STUB_PORT:-8765}
here=$(cd "$(dirname "$0")" && pwd)
up() { python3 -c "import socket; socket.create_connection(('127.0.0.1', $port), 1)" 2>/dev/null; }
up && exit 0
python3 "$here/template_server.py" "$port" >"${TMPDIR:-/tmp}/template_server.log" 2>&1 &
pid=$!
for _ in $(seq 50); do
    if up; then
        echo "$pid"
        exit 0
    fi
    sleep 0.1
done
echo "the template server did not start on port $port" >&2
exit 1

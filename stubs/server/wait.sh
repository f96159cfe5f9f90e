#!/bin/bash
# Waits (30 s at most) until the tour server stand-in listens on every port given on 127.0.0.1.
for i in $(seq 120); do
    ok=1
    for port in "$@"; do
        (echo > "/dev/tcp/127.0.0.1/$port") 2>/dev/null || ok=0
    done
    [ "$ok" = 1 ] && exit 0
    sleep 0.25
done
echo "The tour server stand-in is not listening on $*" >&2
exit 1

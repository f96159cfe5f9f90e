#!/bin/sh
# Makes the tour server stand-in's TLS key (PKCS12, self-signed, valid for every host in the
# hosts file beside this script and 127.0.0.1) at the given path, unless it is already there.
# The same file is the app JVM's trust store. Usage: keystore.sh <path.p12> [password]
set -e
store="$1"
pass="${2:-changeit}"
[ -n "$store" ] || { echo "usage: $0 <path.p12> [password]" >&2; exit 2; }
[ -f "$store" ] && exit 0
dir=$(dirname "$0")
san=$(grep -v '^#' "$dir/hosts" | tr -s ' \t' '\n' | grep -v '^127\.0\.0\.1$' | grep -v '^$' | sed 's/^/dns:/' | paste -sd, -)
mkdir -p "$(dirname "$store")"
keytool -genkeypair -alias tourserver -keyalg RSA -keysize 2048 -validity 3650 \
    -storetype PKCS12 -keystore "$store" -storepass "$pass" -keypass "$pass" \
    -dname "CN=tourguide.example, O=Tour server stand-in" -ext "SAN=$san,ip:127.0.0.1"

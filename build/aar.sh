#!/usr/bin/env bash
# Joins the AAR libraries that maven-dependency-plugin copied into target/aar: their classes go
# into target/classes, their resources and the app's own go through Debian's aapt, which writes R
# for com.belsalin and every library package (target/generated-sources/r) and the binary
# resources that Robolectric loads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
T=target
mkdir -p "$T/classes" "$T/aar-x" "$T/generated-sources/r"
# aapt takes one asset folder: the app's assets and the libraries' (libphonenumber's metadata).
rm -rf "$T/assets" && mkdir -p "$T/assets" && cp -r src/main/assets/. "$T/assets/"
res_args=()
packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "../../../$aar")
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$T/classes" && jar xf "../../$j")
    done
    touch "$dir/.done"
  fi
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$T/assets/"
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  packages+=("$pkg")
  # androidx resources clash with the support library's in aapt: their classes and R stay, their res not.
  case "$name" in androidx.*) continue ;; esac
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
rm -rf "$T/classes/META-INF"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -A "$T/assets" -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" -F "$T/resources.ap_"

#!/usr/bin/env bash
# Developer check, safe to run beside other checks: links the resources with aapt and compiles all
# main sources and stubs into a private temporary folder, printing javac's errors. It needs one
# earlier `mvn -q generate-sources` (unpacked AARs in target/classes, target/aar-x) and
# `mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test`.
# Usage: build/check.sh [grep-pattern-for-error-lines]
set -uo pipefail
cd "$(dirname "$0")/.."
out=$(mktemp -d /tmp/check.XXXXXX)
trap 'rm -rf "$out"' EXIT
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
res_args=(); packages=()
for dir in target/aar-x/*/; do
  [ -s "$dir/R.txt" ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  case "$(basename "$dir")" in androidx.*) continue ;; esac
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
mkdir -p "$out/r" "$out/classes"
if ! aapt package -f -m --auto-add-overlay -J "$out/r" -M src/main/AndroidManifest.xml \
    -A src/main/assets -S src/main/res "${res_args[@]}" -I "$FRAMEWORK" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$out/res.ap_" > "$out/aapt.log" 2>&1; then
  echo "AAPT FAILED:"; cat "$out/aapt.log"; exit 1
fi
find src/main/java stubs "$out/r" -name '*.java' 2>/dev/null | grep -v '^stubs/server/' > "$out/files"
cp="target/classes:$(cat target/cp.txt)"
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -source 8 -target 8 -Xlint:-options -proc:none \
  -d "$out/classes" -cp "$cp" @"$out/files" > "$out/javac.log" 2>&1
rc=$?
if [ $# -gt 0 ]; then grep -A3 -E "$1" "$out/javac.log"; else cat "$out/javac.log"; fi
echo "javac exit $rc; errors: $(grep -c ': error:' "$out/javac.log")"

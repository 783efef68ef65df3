#!/usr/bin/env bash
# Generates R.java (app + every AAR package that has resources) and the binary
# resource APK Robolectric loads. Run by Maven (maven-antrun-plugin <exec>, generate-sources)
# after maven-dependency-plugin copy-dependencies has put the AARs into target/aar-files
# (and Robolectric's test-only AARs into target/aar-test-files).
# Usage: tools/android-res.sh <basedir>
set -euo pipefail
BASE="${1:-.}"
cd "$BASE"
AAPT="${AAPT:-aapt}"
FRAMEWORK="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
OUT=target
GEN="$OUT/generated-sources/r"
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

unpack() {  # unpack() <dir of .aar files> <dest>: each foo.aar -> <dest>/foo/
  local src="$1" dst="$2" f name
  rm -rf "$dst"; mkdir -p "$dst"
  [ -d "$src" ] || return 0
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar)
    mkdir -p "$dst/$name"
    if command -v unzip >/dev/null; then unzip -q -o "$f" -d "$dst/$name"
    else (cd "$dst/$name" && jar xf "$(cd "$(dirname "$f")" && pwd)/$(basename "$f")"); fi
  done
}
unpack "$OUT/aar-files" "$OUT/aar"
unpack "$OUT/aar-test-files" "$OUT/aar-test"

rm -rf "$GEN"; mkdir -p "$GEN"
args=(package -f -m --auto-add-overlay --debug-mode
      -M src/main/AndroidManifest.xml
      -I "$FRAMEWORK"
      -J "$GEN"
      -F "$OUT/resources.ap_"
      -S src/main/res)
[ -d src/main/assets ] && args+=(-A src/main/assets)

extra=()
for d in "$OUT"/aar/*/; do
  d="${d%/}"
  # res/ of every AAR goes into the link as an overlay (app res wins: it is listed first)
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    args+=(-S "$d/res")
  fi
  # an R class for every AAR whose code references its R (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && extra+=("$pkg")
  fi
done
if [ ${#extra[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd:)")
fi
[ -n "${AAPT_EXTRA:-}" ] && args+=($AAPT_EXTRA)
echo "$AAPT ${args[*]}" > "$OUT/aapt-command.txt"
"$AAPT" "${args[@]}"

#!/bin/bash
# Runs in generate-sources (exec-maven-plugin), after dependency:copy put each AAR at target/aars/<group>-<artifact>.aar.
# 1) unpacks each AAR to target/aars/<name>/ and its classes.jar (+ libs/*.jar) into target/aar-classes, then target/classes,
#    so kotlinc, javac and surefire see the library classes (Maven puts no AAR on a class path);
# 2) lays target/app-src: links to every file of src/main/java and stubs/android/java but those the README's
#    "Left out of the build" list names (the one list of left-out files), for kotlinc and javac;
# 3) makes R.java for the app and for every AAR's package, and target/resources.ap_, with Debian's aapt.
set -euo pipefail
FRAMEWORK=${FRAMEWORK_RES:-target/android-all-14.jar}
OUT=target/generated-sources/r
mkdir -p target/aar-classes
S=(); PKGS=()
for aar in target/aars/*.aar; do
  d=${aar%.aar}
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d target/aar-classes; fi
    done
    if [ -d "$d/res" ]; then python3 tools/fix-aar-res.py "$d/res"; fi
    # assets as class-path resources: pdfbox-android (the PDF view's stand-in under Robolectric) reads its fonts so
    if [ -d "$d/assets" ]; then cp -a "$d/assets/." target/aar-classes/; fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ]; then S+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then PKGS+=("$p"); fi
done

# target/classes starts from the library classes alone, so no class of a file left out since the last build stays
rm -rf target/classes; cp -a target/aar-classes target/classes

SRC=target/app-src
rm -rf "$SRC"; mkdir -p "$SRC"
sed -n '/^## Left out of the build/,/^## [^L]/p' README.md | { grep -oE '^- `[^`]+`' || true; } | sed -E 's/^- `(.*)`/\1/' | sort -u > target/left-out.txt
( find src/main/java stubs/android/java -type f \( -name '*.java' -o -name '*.kt' \) 2>/dev/null || true ) | sort | comm -23 - target/left-out.txt |
while read -r f; do
  rel=${f#src/main/java/}; rel=${rel#stubs/android/java/}
  mkdir -p "$SRC/$(dirname "$rel")"; ln -s "$PWD/$f" "$SRC/$rel"
done

rm -rf "$OUT"; mkdir -p "$OUT"
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I "$FRAMEWORK" --extra-packages "$EXTRA" \
  -J "$OUT" -F target/resources.ap_
python3 tools/slim-r.py "$OUT"

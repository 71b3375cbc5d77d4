#!/usr/bin/env bash
# Prepares what Gradle's Android plugin would: unpacks the AAR libraries onto the class path,
# generates the R classes and the resource table with Debian's aapt, and gathers the sources
# that compile (all of src/main/java and stubs/, less the files listed in left-out.txt).
set -euo pipefail
ROOT=$1; T=$2; FRAMEWORK=$3
mkdir -p "$T/aar" "$T/aar-res" "$T/app-src"

# The class output starts empty each build, so no class of a file now left out stays on the class
# path; the AARs' classes go in first.
rm -rf "$T/classes" "$T/test-classes"; mkdir -p "$T/classes" "$T/test-classes"
unpack() { # $1 aar, $2 classes dir
  local name; name=$(basename "$1" .aar); local d="$T/aar/$name"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$1" -d "$d"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt v1 reads older resource syntax: rewrite a copy of the library's resources.
      rm -rf "$T/aar-res/$name"; cp -r "$d/res" "$T/aar-res/$name"
      find "$T/aar-res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
      find "$T/aar-res/$name" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
  fi
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$2"; fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  return 0
}
for a in "$T"/aars/*.aar; do [ -f "$a" ] && unpack "$a" "$T/classes"; done
for a in "$T"/test-aars/*.aar; do [ -f "$a" ] && unpack "$a" "$T/test-classes"; done

# Sources: everything but the files left out (left-out.txt: path<TAB>reason).
EXCL="$T/left-out.patterns"
{ [ -f "$ROOT/left-out.txt" ] && cut -f1 "$ROOT/left-out.txt" | sed -n 's#^src/main/java/#/#p'; true; } > "$EXCL"
rsync -a --delete --delete-excluded --exclude-from="$EXCL" "$ROOT/src/main/java/" "$T/app-src/"
if [ -d "$ROOT/stubs" ]; then rsync -a "$ROOT/stubs/" "$T/app-src/"; fi

# The manifest's placeholders take the values that the code holds (as Gradle's manifestPlaceholders).
AUTHORITY=$(sed -n 's/.*CONTENT_PROVIDER_NAME *= *"\([^"]*\)".*/\1/p' "$ROOT/src/main/java/com/ixvaza/model/Constants.java")
sed -e "s#\${contentProviderName}#$AUTHORITY#g" "$ROOT/src/main/AndroidManifest.xml" > "$T/AndroidManifest.xml"

# R classes: one shared resource set, an R for every package that uses one and holds none,
# and for each library package.
PKGS="$T/r-packages.txt"
python3 "$ROOT/build/r_packages.py" "$T/app-src" "$T/aar" > "$PKGS"
# aapt v1 knows no navigation resource type: a copy of the app's resources takes the navigation
# graphs as xml resources (and @navigation/ references as @xml/), and each generated R then gets
# a navigation class naming the same ids.
STAGED="$T/res-staged"
rm -rf "$STAGED"; cp -r "$ROOT/src/main/res" "$STAGED"
if [ -d "$STAGED/navigation" ]; then
  mkdir -p "$STAGED/xml"; mv "$STAGED"/navigation/*.xml "$STAGED/xml/"; rmdir "$STAGED/navigation"
  { grep -rl '@navigation/' "$STAGED" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
RES_ARGS=(-S "$STAGED")
for r in "$T"/aar-res/*; do [ -d "$r" ] && RES_ARGS+=(-S "$r"); done
# The app's assets (fonts the code opens by path) go into the resource table that Robolectric loads.
if [ -d "$ROOT/src/main/assets" ]; then RES_ARGS+=(-A "$ROOT/src/main/assets"); fi
rm -rf "$T/generated-r"; mkdir -p "$T/generated-r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$T/AndroidManifest.xml" -I "$FRAMEWORK" "${RES_ARGS[@]}" \
  --extra-packages "$(paste -sd: "$PKGS")" -J "$T/generated-r" -F "$T/resources.ap_"
if [ -d "$ROOT/src/main/res/navigation" ]; then
  find "$T/generated-r" -name R.java | python3 -c '
import os, sys
names = sorted(f[:-4] for f in os.listdir(sys.argv[1]) if f.endswith(".xml"))
cls = "    public static final class navigation {\n" + "".join(
    "        public static final int %s=xml.%s;\n" % (n, n) for n in names) + "    }\n"
for path in sys.stdin.read().split():
    text = open(path).read().rstrip()
    open(path, "w").write(text[:-1] + cls + "}\n")
' "$ROOT/src/main/res/navigation"
fi
rsync -a "$T/generated-r/" "$T/app-src/"

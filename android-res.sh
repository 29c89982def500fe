#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test},
# puts their classes into target/classes (main) or target/test-classes (test-only),
# and compiles src/main/res plus every AAR's res/ with Debian's aapt into
# target/generated-sources/aapt (R.java) and target/resources.ap_. R.id takes the values of
# com.app.resources.ids.ResourceIds through a public.xml and ids.xml generated from it.
# usage: android-res.sh <project basedir> <build directory>
set -euo pipefail
B="$1"; T="$2"
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aars"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt"
IDS="$T/ids-res/values"
mkdir -p "$IDS"
IDSRC="$B/src/main/java/com/app/resources/ids/ResourceIds.java"
{ echo '<resources>'
  sed -n 's#^ *public static final int \([A-Za-z0-9_]*\) = \(0x[0-9a-fA-F]*\);#  <public type="id" name="\1" id="\2"/>#p' "$IDSRC"
  echo '</resources>'; } > "$IDS/public.xml"
{ echo '<resources>'
  sed -n 's#^ *public static final int \([A-Za-z0-9_]*\) = 0x[0-9a-fA-F]*;#  <item type="id" name="\1"/>#p' "$IDSRC"
  echo '</resources>'; } > "$IDS/ids.xml"
RES=(-S "$B/src/main/res" -S "$T/ids-res")
PKGS=()
for scope in main test; do
  out="$T/classes"; [ $scope = test ] && out="$T/test-classes"
  for f in "$T"/aar/$scope/*.aar; do
    [ -e "$f" ] || continue
    # test-scope copy also holds the main AARs: take only the test-only ones
    [ $scope = test ] && [ -e "$T/aar/main/$(basename "$f")" ] && continue
    d="$T/aars/$(basename "$f" .aar)"
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
    [ $scope = main ] || continue
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # the support library (Glide 4.8 names it) brings its classes only: its res repeats AndroidX's
    case "$p" in android.support*|android.arch*) continue;; esac
    if [ -d "$d/res" ]; then
      # aapt (v1) knows <item type="id" name=".."/> but not the short <id name=".."/>,
      # and takes <attr format=".." name="android:x"/> in a styleable for a redefinition
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' {} +
      # aapt (v1) rejects @id/x used before its @+id/x: declare every @+id up front
      mkdir -p "$d/res/values"
      { echo '<resources>'
        grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$d/res" | sort -u | sed 's#@+id/\(.*\)#  <item type="id" name="\1"/>#' || true
        echo '</resources>'; } > "$d/res/values/aapt-ids.xml"
      RES+=(-S "$d/res")
    fi
    [ -n "$p" ] && PKGS+=("$p")
  done
done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" -A "$B/src/main/assets" "${RES[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J "$T/generated-sources/aapt" -F "$T/resources.ap_"

#!/usr/bin/env bash
# Build step (run by the pom): unpacks the AARs that Maven copied into $B/aars (classes into
# $B/classes) and $B/test-aars (classes into $B/androidx-test-classes), then runs Debian's aapt
# for R (app and library packages) and the resource apk that Robolectric reads.
# Usage: prepare-android.sh <buildDir> <framework-res.apk>
set -e
B=$1; FW=$2
mkdir -p "$B/classes" "$B/generated-sources/r" "$B/androidx-test-classes"
res=(); pk=()
for a in "$B"/aars/*.aar; do
  d="$B/aar/$(basename "$a" .aar)"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$B/classes" -x 'META-INF/*'
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for a in "$B"/test-aars/*.aar; do
  d="$B/aar/$(basename "$a" .aar)"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$B/androidx-test-classes" -x 'META-INF/*'
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" -S src/main/res \
  "${res[@]}" "${assets[@]}" --extra-packages "$extra" -J "$B/generated-sources/r" -F "$B/resources.ap_"

#!/usr/bin/env bash
# Called by pom.xml in generate-sources: unzips the AARs, runs Debian's aapt for R and the resource APK,
# writes BuildConfig and Robolectric's test_config.properties, and copies the sources that are not on
# left-out.txt to target/src-in.
set -euo pipefail
base=$1 target=$2 framework=$3 leftout=$4
aar=$target/aar gen=$target/generated-sources/aapt classes=$target/classes
mkdir -p "$aar/x" "$gen"

# A folder whose AAR is no longer a dependency goes.
for d in "$aar"/x/*/; do
  [ -d "$d" ] && [ ! -f "$aar/files/$(basename "$d").aar" ] && rm -rf "$d"
done

# Each AAR in its own folder; the classes.jar (and libs/*.jar) of all of them in one folder, target/aar/classes,
# copied afresh into target/classes on every build, so that no class of a file now left out stays there.
# vlayout and sqlbrite3 are built on the old support library: build/Jetify.java rewrites them to AndroidX first.
for f in "$aar"/files/*.aar; do
  d=$aar/x/$(basename "$f" .aar)
  sum=$(md5sum < "$f")
  if [ "$(cat "$d/.done" 2>/dev/null)" != "$sum" ]; then
    rm -rf "$d"; mkdir -p "$d"
    case $(basename "$f") in
      vlayout-*|sqlbrite-*)
        java -cp "$aar/jetifier/*" "$base/build/Jetify.java" "$f" "$aar/jetified/$(basename "$f")"
        f=$aar/jetified/$(basename "$f") ;;
    esac
    unzip -q -o "$f" -d "$d"
    echo "$sum" > "$d/.done"
  fi
done
sum=$(cat "$aar"/x/*/.done | md5sum)
if [ "$(cat "$aar/classes.done" 2>/dev/null)" != "$sum" ]; then
  rm -rf "$aar/classes"; mkdir -p "$aar/classes"
  for j in "$aar"/x/*/classes.jar "$aar"/x/*/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$aar/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class'
  done
  echo "$sum" > "$aar/classes.done"
fi
rm -rf "$classes"; cp -r "$aar/classes" "$classes"

# R for the app package and for each AAR package, and the compiled resources Robolectric loads.
res=() pkgs=()
for d in "$aar"/x/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
# The tree's two view holders of the (not served) Qiyu SDK read its R: com.qiyukf.unicorn.R from the app's resources.
pkgs+=(com.qiyukf.unicorn)
# Three widgets of the tree read their styleables from elritix.io.component.R.
pkgs+=(elritix.io.component)
manifest=$base/src/main/AndroidManifest.xml
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m -J "$gen" -M "$manifest" -S "$base/src/main/res" "${res[@]}" \
  -I "$framework" --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$target/resources.ap_"

mkdir -p "$gen/com/dalnetec/i18n/app"
cat > "$gen/com/dalnetec/i18n/app/BuildConfig.java" <<EOF
package com.dalnetec.i18n.app;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.dalnetec.i18n.app";
  public static final String BUILD_TYPE = "debug";
}
EOF

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.dalnetec.i18n.app
EOF

# The sources, less the files on left-out.txt ("path: reason", paths under src/main/java).
rm -rf "$target/src-in"
cp -r "$base/src/main/java" "$target/src-in"
sed -n 's/^\([^#][^:]*\):.*/\1/p' "$leftout" | while read -r p; do rm -f "$target/src-in/$p"; done

# The stand-in of the native configuration library (stubs/cfg/cfg.c), built for this machine.
mkdir -p "$target/native"
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" "$base/stubs/cfg/cfg.c" -o "$target/native/libcfg.so"

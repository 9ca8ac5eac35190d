#!/bin/sh
# Does for the Maven build what the Android Gradle plugin would: picks the sources to compile
# (all but those in build/left-out.txt), puts each AAR's classes into target/classes, links the
# resources of the app and its AARs with aapt (R.java for the app and for every library package,
# and target/app.ap_), writes BuildConfig and the config through which Robolectric finds them.
# Usage: build/prepare.sh BASEDIR TARGET FRAMEWORK_RES_APK VERSION
set -e
base=$1 target=$2 fwres=$3 version=$4
cd "$base"
aars=$target/aars
gen=$target/generated-sources

# Sources to compile
rm -rf "$target/main-src" && mkdir -p "$target/main-src"
grep -v '^#' build/left-out.txt | sed '/^$/d' > "$target/left-out.list" || true
tar -C src/main/java -cf - -X "$target/left-out.list" . | tar -C "$target/main-src" -xf -

# The parcelize compiler plugin, made loadable by the (unshaded) compiler the Maven plugin runs
plugins=$target/kotlin-plugins
[ -f "$plugins/parcelize.jar" ] || python3 build/relocate.py "$plugins/kotlin-parcelize-compiler.jar" "$plugins/parcelize.jar"

# AARs: classes into target/classes; res/ and the manifest into a folder each
mkdir -p "$target/classes"
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}/
  [ -f "$dir/.unpacked" ] && continue
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'assets/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes" \
      && { unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true; }
  done
  touch "$dir/.unpacked"
done

# Library resources that Debian's aapt 10 does not take as they are
grep -l '<id name=' "$aars"/*/res/values/values.xml 2>/dev/null | xargs -r sed -i 's/<id name=/<item type="id" name=/'
[ -f "$aars/constraintlayout/res/values/values.xml" ] && \
  sed -i 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' "$aars/constraintlayout/res/values/values.xml"
ids() { # declares the ids that a library's layouts use before their @+id
  values=$aars/$1/res/values; shift
  [ -d "$values" ] || return 0
  { echo '<resources>'; for id; do echo "  <item type=\"id\" name=\"$id\"/>"; done; echo '</resources>'; } > "$values/aapt-ids.xml"
}
ids material material_timepicker_ok_button material_clock_period_am_button
ids stripe-android et_cvc_number

# aapt: resources of the app first, then of each library that has some
res_args="-S src/main/res" packages=""
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] || continue
  [ -n "$(ls -A "$dir/res")" ] || continue
  res_args="$res_args -S $dir/res"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  packages="$packages:$pkg"
done
# assets: the app's and every library's, merged
assets=$target/merged-assets
rm -rf "$assets" && mkdir -p "$assets"
for dir in src/main "$aars"/*; do
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$assets/"
done
rm -rf "$gen/r" && mkdir -p "$gen/r"
aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $res_args -A "$assets" \
  -I "$fwres" --extra-packages "${packages#:}" -J "$gen/r" -F "$target/app.ap_"
for pkg in com.belvonix.nocd $(echo "$packages" | tr ':' ' '); do
  dir="$gen/r/$(echo "$pkg" | tr . /)"
  mkdir -p "$dir"
  sed "s/^package .*;/package $pkg;/" "$gen/r/R.java" > "$dir/R.java"
done
rm "$gen/r/R.java"

# BuildConfig
mkdir -p "$gen/buildconfig/com/belvonix/nocd"
cat > "$gen/buildconfig/com/belvonix/nocd/BuildConfig.java" <<JAVA
package com.belvonix.nocd;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.belvonix.nocd";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "dev";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "$version";
}
JAVA

# Robolectric finds the manifest and resources through this file on the test class path
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_merged_assets=$assets
android_custom_package=com.belvonix.nocd
PROPS

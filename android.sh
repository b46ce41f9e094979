#!/usr/bin/env bash
# Does for Maven what React Native's autolinking and the Android Gradle plugin do for this app:
# fetches react-native-bootsplash, puts each AAR's classes on the class path, links every
# resource with aapt2 into R classes and one resource APK, and points Robolectric at them.
# Maven's generate-sources phase runs it, after copying the AARs into target/aar.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
bootsplash=$t/bootsplash/package/android
generated=$t/generated-sources/android
if [ ! -d "$bootsplash" ]; then
  mkdir -p "$t/bootsplash"
  (cd "$t/bootsplash" && npm pack --silent react-native-bootsplash@6.3.10 >/dev/null && tar xzf react-native-bootsplash-*.tgz)
fi
rm -rf "$t/res" "$generated"
mkdir -p "$t/classes" "$t/res" "$generated/com/zoontek/rnbootsplash" "$t/test-classes/com/android/tools"

packages=com.zoontek.rnbootsplash
libraries=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf "$t/aar/$name" && unzip -qo "$aar" -d "$t/aar/$name"
  for jar in "$t/aar/$name/classes.jar" "$t/aar/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
  done
  if [ -d "$t/aar/$name/res" ]; then
    aapt2 compile --dir "$t/aar/$name/res" -o "$t/res/$name.zip"
    libraries+=(-R "$t/res/$name.zip")
    packages+=:$(grep -o 'package="[^"]*"' "$t/aar/$name/AndroidManifest.xml" | cut -d'"' -f2)
  fi
done
aapt2 compile --dir "$bootsplash/src/main/res" -o "$t/res/bootsplash.zip"
aapt2 compile --dir src/main/res -o "$t/res/app.zip"
aapt2 link --auto-add-overlay -I "$t/android-platform.jar" --manifest src/main/AndroidManifest.xml \
  --extra-packages "$packages" --java "$generated" -o "$t/resources.ap_" \
  "${libraries[@]}" -R "$t/res/bootsplash.zip" -R "$t/res/app.zip"

# bootsplash reads the BuildConfig that its Gradle build writes; this app runs the old architecture.
cat > "$generated/com/zoontek/rnbootsplash/BuildConfig.java" <<'EOF'
package com.zoontek.rnbootsplash;

public final class BuildConfig {
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
}
EOF

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dortelor
EOF

#!/usr/bin/env bash
# Build step, run by Maven (pom.xml, generate-sources): unpacks the AARs that Maven copied to
# target/aars, puts their classes on the class path (target/classes, or target/test-classes for test
# scope), links the app's resources with theirs through Debian's aapt against the framework given as
# $1, writes R.java for each package, and the resource APK and test config that Robolectric reads.
set -euo pipefail
framework=$1
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res_args=()
packages=com.telvora.androidwebcamapp.core
for scope_dir in "$t"/aars/*; do
  classes=$t/classes
  [ "$(basename "$scope_dir")" = test ] && classes=$t/test-classes
  for aar in "$scope_dir"/*.aar; do
    dir=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
    if [ "$classes" = "$t/classes" ] && [ -d "$dir/res" ]; then
      # Three forms that aapt 1 does not take
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
        -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' \
        -e 's|<attr format="[^"]*" \(name="android:[^"]*"\)|<attr \1|g' {} +
      find "$dir/res" \( -path '*/layout*' -o -path '*/xml*' \) -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
      res_args+=(-S "$dir/res")
      if [ -s "$dir/R.txt" ]; then
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      fi
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" -A src/main/assets -J "$t/generated-sources/r" \
  --extra-packages "$packages" -F "$t/resources.ap_"
# aapt documents every attribute in R.java: drop the comments before javac reads them
find "$t/generated-sources/r" -name R.java -exec sed -i \
  -e '/^\s*\/\*.*\*\/\s*$/d' -e '/^\s*\/\*/,/\*\//d' {} +
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.telvora.vdawebcam
PROPS

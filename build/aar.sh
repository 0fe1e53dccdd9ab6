#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied (target/aar/{main,test}) onto the class
# paths and runs aapt over the app's resources and the AARs' resources: R for the app package,
# for every package the code imports R from and for every AAR package, and the resource APK
# that Robolectric reads (target/app-resources.ap_).
set -euo pipefail
target="$1"; framework="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=(); packages=()
for kind in main test; do
  out="$target/classes"; [ "$kind" = test ] && out="$target/test-classes"
  [ -d "$target/aar/$kind" ] || continue
  while IFS= read -r aar; do
    rel="${aar#$target/aar/$kind/}"; dir="$target/aar-x/$kind/${rel//\//_}"
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; fi
    done
    if [ "$kind" = main ]; then
      [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && packages+=("$pkg")
    fi
  done < <(find "$target/aar/$kind" -name '*.aar' | sort)
done
packages+=(com.soldetec.www.module_main com.soldetec.www.module_public com.soldetec.www.module_course
  com.soldetec.www.moduel_order com.soldetec.www.module_usering com.calnovik.hall.common_community
  com.calnovik.hall.common_dotest com.calnovik.hall.module_testing com.calnovik.hall.module_dotesting
  com.calnovik.hall.module_count com.calnovik.hall.model_analysis com.calnovik.hall.module_distribution
  com.fenbetec.www.common_postphoto com.wb.baselib com.soldetec.www.common_coorinator)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" --extra-packages "$extra" \
  "${assets[@]}" -J "$target/generated-sources/r" -F "$target/app-resources.ap_"

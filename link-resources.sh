#!/usr/bin/env bash
# Puts the AARs' classes on the class path and links the app's resources with theirs into R.
set -e
src=$(cd "$(dirname "$0")" && pwd)/src
cd "${1:-$(dirname "$0")/target}"
mkdir -p classes generated-sources/r aar-res
res_args=() packages=()
for aar in aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=aar-res/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "../../$aar")
    (cd classes && { [ ! -f "../$dir/classes.jar" ] || jar xf "../$dir/classes.jar"; }
      for lib in "../$dir"/libs/*.jar; do [ ! -f "$lib" ] || jar xf "$lib"; done)
  fi
  [ ! -d "$dir/res" ] || res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -z "$pkg" ] || [ ! -d "$dir/res" ] || packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J generated-sources/r -M "$src/main/AndroidManifest.xml" \
  -S "$src/main/res" "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -F resources.ap_ --extra-packages "$extra"

#!/usr/bin/env bash
# Build step (run by the pom in target/): every AAR in aar-files/ is unpacked to aar/<name>; its classes.jar
# goes into classes/ (so both compilers and the tests see it) and its res/ to aapt with its package
# (Debian's old aapt reads <id name=".."/> only as <item type="id">). aapt then makes R for the app
# and for those libraries, and the resources apk that Robolectric loads.
# Arguments: java.home, project dir, framework-res.apk, R source dir.
set -euo pipefail
jar="$1/bin/jar"; project="$2"
rm -rf aar aapt; mkdir -p aar aapt classes
res_args=(); packages=()
for f in aar-files/*.aar; do
  name=$(basename "$f" .aar); mkdir -p "aar/$name"
  (cd "aar/$name" && "$jar" xf "../../$f")
  if [ -f "aar/$name/classes.jar" ]; then (cd classes && "$jar" xf "../aar/$name/classes.jar"); fi
  if [ -d "aar/$name/res" ]; then
    find "aar/$name/res" -path '*values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' {} +
    res_args+=(-S "aar/$name/res"); packages+=("$(grep -o 'package="[^"]*"' "aar/$name/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -M "$project/src/main/AndroidManifest.xml" -S "$project/src/main/res" "${res_args[@]}" \
  -I "$3" -J "$4" -F aapt/resources.ap_

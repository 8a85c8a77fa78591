#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and links the app's resources with theirs (Debian's
# aapt v1) into target/resources.ap_, the apk Robolectric loads. The libraries' R classes go to
# target/generated-sources/r; the committed R.java stays the app's R.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

unpack() { # $1 = aar, $2 = classes folder; prints the AAR's folder
  local d="$t/aar/$(basename "$1" .aar)" j
  mkdir -p "$d" && unzip -q -o "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ] # 11: no META-INF
  done
  echo "$d"
}

res=() packages=()
for aar in "$t"/aars/*.aar; do
  d=$(unpack "$aar" "$t/classes")
  [ -d "$d/res" ] || continue
  # The AARs' resources are written for aapt2: three edits let aapt v1 read them.
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
    -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
  res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$t"/test-aars/*.aar; do
  [ -f "$t/aars/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes" >/dev/null
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$extra" -F "$t/resources.ap_" | { grep -v "nothing matches overlay file" || true; }
rm -f "$t/generated-sources/r/com/example/wordbuilding/R.java"

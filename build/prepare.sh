#!/usr/bin/env bash
# Build step (exec-maven-plugin, generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class path, merges the app's and the libraries' res with aapt into R.java and
# target/resources.ap_, and copies the sources that are in the build into target/build-src (every file of
# src/main/java but those README.md lists under "Not yet in the build", plus those named in $BUILD_INCLUDE).
# Argument: the build's output folder (default target).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m --relative-to=. "${1:-target}")
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r

# 1. AARs: classes.jar (and libs/*.jar) into the class path, res and R.txt kept for aapt
extra=()
resdirs=()
for scope in compile test; do
  [ -d $T/aars/$scope ] || continue
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aars/$scope/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null
      done
      if [ -d "$dir/res" ]; then
        find "$dir/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[1-9]|[4-9][0-9])$' -exec rm -rf {} +
        find "$dir/res" -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr name="android:lStar"\s*/>##g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      fi
    fi
    # material's res uses <macro>, which aapt v1 can't read; no code here needs material's R
    if [ $scope = compile ] && [ -s "$dir/R.txt" ] && [[ $name != com.google.android.material.* ]]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      extra+=("$pkg")
      [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
    fi
  done
done

# 2. R for the app and every library, and the compiled resources Robolectric loads
ls $T/aars/compile > $T/aar-list.new
if [ ! -f $T/resources.ap_ ] || ! cmp -s $T/aar-list.new $T/aar-list.txt \
    || [ -n "$(find src/main/res src/main/AndroidManifest.xml -newer $T/resources.ap_ | head -1)" ]; then
  mv $T/aar-list.new $T/aar-list.txt
  rm -rf $T/generated-sources/r
  mkdir -p $T/generated-sources/r
  aapt package -f -m -M src/main/AndroidManifest.xml -I $FRAMEWORK -S src/main/res "${resdirs[@]}" \
    --auto-add-overlay --extra-packages "$(IFS=:; echo "${extra[*]}")" \
    -J $T/generated-sources/r -F $T/resources.ap_
  find $T/generated-sources/r -name R.java | while read -r r; do
    if grep -q 'int ColorStateListItem_lStar=' "$r"; then
      sed -i 's#^\(\s*\)public static final int ColorStateListItem_lStar=\(.*\)$#&\n\1public static final int ColorStateListItem_android_lStar=\2#' "$r"
    fi
  done
fi

# 3. the sources in the build
rm -rf $T/build-src
mkdir -p $T/build-src
excluded=$(sed -n 's#^- `\(src/main/java/[^`]*\)`.*#\1#p' README.md | grep -vxF -f <(tr ' ' '\n' <<<"${BUILD_INCLUDE:-}" | grep .) || true)
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \)) | sed 's#^\./##' | while read -r f; do
  if ! grep -qxF "src/main/java/$f" <<<"$excluded"; then
    mkdir -p "$T/build-src/$(dirname "$f")"
    cp "src/main/java/$f" "$T/build-src/$f"
  fi
done

#!/usr/bin/env bash
# Runs in the build's generate-sources phase (pom.xml). Maven puts no AAR on a class path, so:
# 1. each AAR that maven-dependency-plugin copied into target/aars is unpacked, and its classes go
#    into target/classes, which is on every compile and test class path;
# 2. Debian's aapt packages src/main/res with the AARs' res into target/resources.ap_ and writes
#    R.java for the app, for every package whose code imports its R, and for every AAR's package
#    (the given R.java files are kept: their package is left out here);
# 3. Robolectric finds the packaged resources and manifest through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
T=target
A=$T/aars
R=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$R" "$T/aar-res"

packages=()
resdirs=()
for aar in "$A"/*.aar; do
  name=$(basename "$aar" .aar)
  d=$A/$name
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"; fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  # Kotlin finds an AAR's top-level functions only through its META-INF/*.kotlin_module.
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true
  for j in "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # A copy that aapt 10 reads (tools/fixres.py).
    out=$T/aar-res/$name
    if [ ! -d "$out" ]; then
      cp -r "$d/res" "$out"
      python3 tools/fixres.py "$out"
    fi
    resdirs+=(-S "$out")
  fi
done

# Packages of the project's own code that use their R.
while read -r pkg; do packages+=("$pkg"); done < <(
  grep -rhoE '^import [A-Za-z0-9_.]+\.R;?$' src/main/java stubs 2>/dev/null | sed 's/^import //; s/;$//; s/\.R$//' | sort -u)
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
extra=$(printf '%s\n' "${packages[@]}" | grep -vx "$app_pkg" | sort -u | paste -sd: -)

package_res() {
  rm -rf "$R"; mkdir -p "$R"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "$@" "${resdirs[@]}" \
    -I "$FRAMEWORK" -J "$R" --extra-packages "$extra" -F "$T/resources.ap_" --output-text-symbols "$T"
}
# The given R.java files hold the ids that their code was built with: a first pass lists what is
# defined, and the second pins each defined resource that a given R names to its given id.
package_res
python3 tools/pinres.py "$T/R.txt" "$T/public-res/values/public.xml" $(find src/main/java stubs -name R.java 2>/dev/null)
package_res -S "$T/public-res"

# Each R class is built once: the first commit's R.java files stand for their packages.
for given in $(find src/main/java stubs -name R.java 2>/dev/null); do
  rel=${given#src/main/java/}; rel=${rel#stubs/}
  rm -f "$R/$rel"
done

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=$app_pkg
PROPS

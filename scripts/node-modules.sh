#!/usr/bin/env bash
# Fetches the npm packages whose Android side the build uses (React Native's AAR repository and the
# community modules' Java sources) into node_modules/, each package alone (npm pack, no JS deps).
# A package already there is skipped. Run by the build (pom.xml, validate phase).
set -euo pipefail
cd "$(dirname "$0")/.."
PACKAGES="
react-native@0.63.4
react-native-gesture-handler@1.10.3
react-native-keep-awake@4.0.0
@react-native-community/masked-view@0.1.11
react-native-default-preference@1.4.4
@react-native-community/clipboard@1.5.1
@react-native-community/async-storage@1.12.1
@react-native-google-signin/google-signin@7.0.4
react-native-immersive@2.0.0
react-native-background-timer@2.4.1
"
for spec in $PACKAGES; do
    name=${spec%@*}
    version=${spec##*@}
    dir=node_modules/$name
    if [ -f "$dir/package.json" ] && grep -q "\"version\": *\"$version\"" "$dir/package.json"; then
        continue
    fi
    tmp=$(mktemp -d)
    (cd "$tmp" && npm pack --silent "$spec" >/dev/null)
    rm -rf "$dir" && mkdir -p "$dir"
    tar xzf "$tmp"/*.tgz -C "$dir" --strip-components=1
    rm -rf "$tmp"
done

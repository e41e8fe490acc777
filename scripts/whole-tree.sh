#!/usr/bin/env bash
# Compiles the whole tree (every file under src/main/java, whatever the pom's list holds) and prints
# how many errors are left and in which files.
# Usage: bash scripts/whole-tree.sh [PATH-PREFIX...]
#   PATH-PREFIX (relative to src/main/java, e.g. app/login) narrows the per-file list; the total
#   stays the whole tree's. The full javac output is kept in the file named on the last line.
set -u
cd "$(dirname "$0")/.."
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if [ ! -f target/classpath.txt ] || [ ! -d target/aar-classes/main ]; then
    flock /tmp/ralvaza-build.lock mvn -B -q generate-sources >/dev/null || exit 1
fi
tmp=$(mktemp -d /tmp/whole-tree.XXXXXX)
if ! flock -s /tmp/ralvaza-build.lock java buildtools/PrepareAndroid.java . "$FRAMEWORK" --r-only "$tmp" >"$tmp/aapt.log" 2>&1; then
    grep -v 'nothing matches overlay' "$tmp/aapt.log"
    echo "aapt failed (resources): see $tmp/aapt.log"
    exit 1
fi
{ find src/main/java -name '*.java'; find "$tmp/r" -name '*.java'; [ -d stubs/java ] && find stubs/java -name '*.java'
  [ -d node_modules ] && find node_modules/*/android node_modules/@*/*/android -path '*/src/main/java/*' -name '*.java' 2>/dev/null; } > "$tmp/files"
flock -s /tmp/ralvaza-build.lock javac -J-Xmx3g -d "$tmp/classes" -cp "target/aar-classes/main:$(cat target/classpath.txt)" -encoding UTF-8 \
    -nowarn -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW @"$tmp/files" > "$tmp/javac.log" 2>&1
python3 - "$tmp/javac.log" "$@" <<'PY'
import re, sys, collections
log, prefixes = sys.argv[1], sys.argv[2:]
per = collections.Counter()
for line in open(log, errors='replace'):
    m = re.match(r'^(?:.*/)?src/main/java/(.+\.java):\d+: error:', line)
    if m:
        per[m.group(1)] += 1
total = sum(per.values())
shown = {f: n for f, n in per.items() if not prefixes or any(f.startswith(p) for p in prefixes)}
for f in sorted(shown):
    print(f'{shown[f]:5d}  {f}')
print(f'whole tree: {total} errors in {len(per)} files' + (f'; {sum(shown.values())} errors in {len(shown)} files under {" ".join(prefixes)}' if prefixes else ''))
PY
rm -rf "$tmp/classes" "$tmp/r" "$tmp/aapt-ids"
echo "javac output: $tmp/javac.log"

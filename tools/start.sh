#!/usr/bin/env bash
# Starts the app under Robolectric (src/test/java/host/StartApp.kt): no argument sends the
# launcher intent; otherwise the arguments are an intent as `am start` takes it, e.g.
#   tools/start.sh /webview/web --es url http://127.0.0.1:8080/
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dintent="$*" \
  -DtrimStackTrace=false -Dsurefire.useFile=false

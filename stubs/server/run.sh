#!/bin/sh
# Starts the stand-in for the app's backend (StubServer) on the port of server.properties.
# Settings can be overridden through JAVA_OPTS, e.g. JAVA_OPTS=-Dstub.server.port=9000.
set -e
cd "$(dirname "$0")/../.."
FASTJSON=${FASTJSON:-$HOME/.m2/repository/com/alibaba/fastjson/1.2.83/fastjson-1.2.83.jar}
OUT=${TMPDIR:-/tmp}/stub-server-classes
mkdir -p "$OUT"
javac -encoding UTF-8 -nowarn -d "$OUT" -cp "$FASTJSON" $(find stubs/server/src -name '*.java')
exec java $JAVA_OPTS -cp "$OUT:$FASTJSON" com.lantelin.stub.server.StubServer

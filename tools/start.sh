#!/usr/bin/env bash
# Start command: builds, starts the backend stand-in (mvn does, see pom.xml), launches the manifest's launcher
# activity in Robolectric (the app's host here) and prints what its screen holds.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest='J01WelcomeTest#launcherSkipsIntoDiscover' -Dsurefire.failIfNoSpecifiedTests=false | grep '^\[screen\]' | sed 's/^\[screen\] //' | tr '|' '\n'

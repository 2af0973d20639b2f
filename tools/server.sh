#!/bin/bash
# Starts or stops the backend stand-in (stubs/server): tools/server.sh start|stop <build-dir> [port [http-port]]
# STUB_IP (default 127.0.0.1) is the loopback address it binds and the hosts file names.
# start: makes <build-dir>/tls/{server.p12,truststore.p12,server.crt,hosts} (password changeit), compiles the server
# into <build-dir>/server-classes, restarts it on 127.0.0.1:<port> (default 443; plain http on <http-port>, default 80
# with port 443, else none), logs to <build-dir>/server.log, mail/SMS to <build-dir>/outbox.txt, waits for the port.
set -euo pipefail
cmd=${1:?usage: server.sh start|stop <build-dir> [port]}
mkdir -p "${2:?build dir}"
dir=$(cd "$2" && pwd)
port=${3:-${STUB_PORT:-443}}
ip=${STUB_IP:-127.0.0.1}
httpport=${4:-$([ "$port" = 443 ] && echo 80 || echo 0)}
root=$(cd "$(dirname "$0")/.." && pwd)
pidfile="$dir/server.pid"

stop() {
  if [ -f "$pidfile" ]; then
    pid=$(cat "$pidfile")
    if kill -0 "$pid" 2>/dev/null; then
      kill "$pid"
      for _ in $(seq 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
    fi
    rm -f "$pidfile"
  fi
}

if [ "$cmd" = stop ]; then stop; exit 0; fi
[ "$cmd" = start ] || { echo "usage: server.sh start|stop <build-dir> [port [http-port]]" >&2; exit 2; }

tls="$dir/tls"
mkdir -p "$tls"
hosts=$( (grep -ohE 'https?://[a-zA-Z0-9.-]+' -r "$root/src/main/java" | sed -E 's#https?://##'
  echo maps.googleapis.com graph.facebook.com images-host.example localhost | tr ' ' '\n') | sort -u)
if [ ! -f "$tls/server.p12" ] || [ ! -f "$tls/truststore.p12" ] || [ "$hosts" != "$(cat "$tls/names" 2>/dev/null)" ]; then
  rm -f "$tls/server.p12" "$tls/truststore.p12" "$tls/server.crt"
  san=$(echo "$hosts" | sed 's/^/dns:/' | paste -sd, -),ip:127.0.0.1
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=backend stand-in" \
    -ext "SAN=$san" -storetype PKCS12 -keystore "$tls/server.p12" -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -rfc -alias server -keystore "$tls/server.p12" -storepass changeit -file "$tls/server.crt" >/dev/null 2>&1
  keytool -importcert -noprompt -alias backend -file "$tls/server.crt" -storetype PKCS12 \
    -keystore "$tls/truststore.p12" -storepass changeit >/dev/null 2>&1
  echo "$hosts" > "$tls/names"
fi
{ echo "127.0.0.1 localhost"; echo "$ip $(echo "$hosts" | grep -v '^localhost$' | paste -sd' ' -)"; } > "$tls/hosts"

rm -rf "$dir/server-classes"
javac -nowarn -d "$dir/server-classes" "$root"/stubs/server/stubserver/*.java
stop
if (exec 3<>"/dev/tcp/$ip/$port") 2>/dev/null; then echo "$ip:$port is taken by another process" >&2; exit 1; fi
signin=""
[ -f "$root/stubs/social-profile.properties" ] && signin="$root/stubs/social-profile.properties"
nohup java -Djava.awt.headless=true -Dstub.ip="$ip" -Dstub.port="$port" -Dstub.httpPort="$httpport" -Dstub.keystore="$tls/server.p12" \
  -Dstub.seed="$root/stubs/server/seed.json" -Dstub.outbox="$dir/outbox.txt" -Dstub.signin="$signin" \
  -cp "$dir/server-classes" stubserver.Main > "$dir/server.log" 2>&1 < /dev/null &
echo $! > "$pidfile"
for _ in $(seq 150); do
  if (exec 3<>"/dev/tcp/$ip/$port") 2>/dev/null; then echo "backend stand-in on $ip:$port (log $dir/server.log)"; exit 0; fi
  kill -0 "$(cat "$pidfile")" 2>/dev/null || break
  sleep 0.2
done
echo "backend stand-in did not start, see $dir/server.log" >&2
tail -20 "$dir/server.log" >&2
exit 1

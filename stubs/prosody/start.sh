#!/bin/sh
# Starts prosody (stubs/prosody/prosody.cfg.lua) for the IM domain of stubs/server/data.json, with
# its accounts: chat address <local part of the e-mail>@<IM domain> (<number>@<IM domain> for an
# account whose "imProvisioning" is "CommPortal"), the same password, all in one shared roster group,
# and the SMS gateway's list of the lines' numbers.
# Arguments go to prosody: -D runs it in the background, -F in the foreground.
set -e
cd "$(dirname "$0")/../.."
export PROSODY_DIR="$PWD/target/prosody"
mkdir -p "$PROSODY_DIR"
export IM_DOMAIN="$(python3 -c 'import json; print(json.load(open("stubs/server/data.json"))["imDomain"])')"
# The stand-in's key (build/prepare.py makes it once) as PEM for prosody.
python3 -c 'import sys; sys.path.insert(0, "build"); import prepare; prepare.make_tls_keystores()'
p12=target/standin-tls/server.p12
openssl pkcs12 -in $p12 -passin pass:standin -nocerts -nodes -out "$PROSODY_DIR/$IM_DOMAIN.key" 2>/dev/null
openssl pkcs12 -in $p12 -passin pass:standin -nokeys -clcerts -out "$PROSODY_DIR/$IM_DOMAIN.crt" 2>/dev/null
cfg="$PWD/stubs/prosody/prosody.cfg.lua"
users='import json; d = json.load(open("stubs/server/data.json"))
user = lambda a: a["number"] if a.get("imProvisioning") == "CommPortal" else a["email"].split("@")[0]'
python3 -c "$users"'
import sys; print("[Colleagues]", file=open(sys.argv[1] + "/groups.txt", "w"))
[print("%s@%s=%s" % (user(a), d["imDomain"], a["name"]), file=open(sys.argv[1] + "/groups.txt", "a")) for a in d["accounts"]]' "$PROSODY_DIR"
python3 -c "$users"'
import sys; [print("%s=%s@%s" % (a["number"], user(a), d["imDomain"]), file=open(sys.argv[1] + "/numbers.txt", "a" if i else "w")) for i, a in enumerate(d["accounts"])]' "$PROSODY_DIR"
export PROSODY_PLUGINS="$PWD/stubs/prosody"
python3 -c "$users"'
[print(user(a), a["password"]) for a in d["accounts"]]' |
while read -r user password; do
    prosodyctl --config "$cfg" register "$user" "$IM_DOMAIN" "$password"
done
exec prosody --config "$cfg" "$@"

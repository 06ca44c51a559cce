-- Debian's prosody for the chat: 127.0.0.1:5222, STARTTLS with the server stand-in's key (its
-- certificate is in the tests' trust store). stubs/prosody/start.sh sets PROSODY_DIR and IM_DOMAIN
-- (the stand-in's PPS IM domain) and adds the accounts.
run_as_root = true
data_path = ENV_PROSODY_DIR
log = { info = ENV_PROSODY_DIR .. "/prosody.log" }
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
-- smacks: the stream acks that mark a sent message delivered; carbons: copies of messages that
-- the user's other clients send and get.
modules_enabled = { "roster", "saslauth", "tls", "disco", "ping", "posix", "groups", "smacks", "carbons", "vcard" }
-- A client that drops its stream is gone at once (not held for resumption), as before smacks.
smacks_hibernation_time = 0
-- One shared roster group of all accounts (start.sh writes it), as a business group's colleagues.
groups_file = ENV_PROSODY_DIR .. "/groups.txt"
modules_disabled = { "s2s" }
certificates = ENV_PROSODY_DIR
plugin_paths = { ENV_PROSODY_PLUGINS }
VirtualHost(ENV_IM_DOMAIN)
-- Group chats: the MUC service the app finds by disco (else it builds "conference.<IM domain>").
Component ("conference." .. ENV_IM_DOMAIN) "muc"
-- Integrated SMS: the SMS gateway between the lines (stubs/prosody/mod_sms_gateway.lua).
Component ("sms." .. ENV_IM_DOMAIN) "sms_gateway"
sms_numbers_file = ENV_PROSODY_DIR .. "/numbers.txt"
-- File transfer: the SOCKS5 bytestream proxy (XEP-0065) that Smack's file transfer finds by disco
-- (a client offers no direct stream host here), reached at 127.0.0.1.
Component ("proxy." .. ENV_IM_DOMAIN) "proxy65"
proxy65_address = "127.0.0.1"

-- The SMS gateway of the IM domain (component sms.<IM domain>): a chat message to
-- <number>@sms.<IM domain> goes to the chat account of the line with that number, from
-- <sender's number>@sms.<IM domain>/sms (a full address, as clients take chats from), as a carrier's gateway hands an SMS between two of its lines.
-- The lines come from sms_numbers_file (start.sh writes it: <number>=<chat address> a line).
local st = require "util.stanza";
local jid = require "util.jid";

local by_number, by_address = {}, {};
for line in io.lines(module:get_option_string("sms_numbers_file")) do
	local number, address = line:match("^(%d+)=(%S+)$");
	if number then
		by_number[number], by_address[address] = address, number;
	end
end

-- The line whose number ends the digits of the SMS address ("+15551002" reaches 5551002).
local function line_of(node)
	local digits = (node or ""):gsub("%D", "");
	for number, address in pairs(by_number) do
		if digits:sub(-#number) == number then
			return address;
		end
	end
end

-- The number each line wrote to another line under ("5555551002", the 10-digit form the app gives
-- 5551002): that line's answers come from it, so they land in the conversation the SMS went from.
local written_as = {};

-- An error (a line that is not signed in to chat) goes back the same way to the sender.
local function relay(event)
	local stanza = event.stanza;
	local node = jid.node(stanza.attr.to);
	local to = line_of(node);
	local from_address = jid.bare(stanza.attr.from);
	local from = by_address[from_address];
	-- A line that is not signed in to chat takes no SMS (the message is not stored for later).
	local line = prosody.bare_sessions[to or ""];
	if not to or not from or not (line and line.top_resources) then
		if stanza.attr.type ~= "error" then
			module:send(st.error_reply(stanza, "cancel", "item-not-found"));
		end
		return true;
	end
	if stanza.attr.type ~= "error" then
		written_as[from_address .. " " .. to] = node;
	end
	local sms = st.clone(stanza);
	sms.attr.to, sms.attr.from = to, (written_as[to .. " " .. from_address] or from) .. "@" .. module.host .. "/sms";
	module:send(sms);
	return true;
end

module:hook("message/bare", relay);
module:hook("message/full", relay);

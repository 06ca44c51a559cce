package max

/** The server has blocked the account ("accountBlocked", which BaseRequestHandler throws as EmptyKp4Extension): the sync thread ends and its auth token is revoked. */
typealias AccountBlockedException = EmptyKp4Extension

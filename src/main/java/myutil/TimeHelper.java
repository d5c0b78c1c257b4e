package myutil;

/**
 * Held by TimeAgoFormatter, which only constructs it; it has no members.
 */
class TimeHelper {
}

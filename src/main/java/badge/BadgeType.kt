package badge

/** How a tab shows its badge: a number, or a plain dot. */
enum class BadgeType { NUM, DOT }

package app.purchase

/**
 * One option the premium screen offers for purchase. ActivityResultHandler3 (key 4) keeps the option
 * the user picked in a state; nothing in the tree reads more of it than that, so it has no members.
 */
interface PurchaseOption

package max

/**
 * A screen that Back sends to the background instead of closing (the call screen), so the user
 * returns to it from the brand's other screens.
 */
interface BrandBackHelper

/*
 * Sizes a row of small, medium and large items to fill a given space, and scores how far the large
 * size lands from its target. The constructor lets the small items absorb slack within their
 * bounds and solves for a large size with medium halfway between small and large. It may then
 * shift size between medium and large before setting cost. findBestArrangement builds one
 * candidate per count combination and keeps the cheapest.
 */
package max;

public final class Arrangement {

    public final int priority;
    public int smallCount;
    public float smallSize;
    public final int largeCount;
    public float largeSize;
    public float mediumSize;
    public int mediumCount;
    public final float cost;

    public Arrangement(int priority, float targetSmallSize, float minSmallSize, float maxSmallSize, int smallCount, float targetMediumSize, int mediumCount, float targetLargeSize, int largeCount, float availableSpace) {
        this.priority = priority;
        if (targetSmallSize < minSmallSize) {
            targetSmallSize = minSmallSize;
        } else if (targetSmallSize > maxSmallSize) {
            targetSmallSize = maxSmallSize;
        }

        this.smallSize = targetSmallSize;
        this.smallCount = smallCount;
        this.mediumSize = targetMediumSize;
        this.mediumCount = mediumCount;
        this.largeSize = targetLargeSize;
        this.largeCount = largeCount;
        float largeCountF = largeCount;
        float smallCountF = smallCount;
        // Slack left after every item takes its target; for space 120, two small at 10, no medium
        // and two large at 40, remaining is 120 - 100 = 20.
        float remaining = availableSpace - (targetSmallSize * smallCountF + (targetMediumSize * mediumCount + targetLargeSize * largeCountF));
        if (smallCount > 0 && remaining > 0.0F) {
            // Small items grow by an equal share of the slack but not past maxSmallSize: with 20
            // slack and a max of 12, each becomes 10 + min(10, 2) = 12.
            this.smallSize = Math.min(remaining / smallCountF, maxSmallSize - targetSmallSize) + targetSmallSize;
        } else if (smallCount > 0 && remaining < 0.0F) {
            this.smallSize = Math.max(remaining / smallCountF, minSmallSize - targetSmallSize) + targetSmallSize;
        }

        int currentSmallCount = this.smallCount;
        float currentSmallSize;
        if (currentSmallCount > 0) {
            currentSmallSize = this.smallSize;
        } else {
            currentSmallSize = 0.0F;
        }

        this.smallSize = currentSmallSize;
        int currentMediumCount = this.mediumCount;
        float mediumCountF = currentMediumCount;
        float halfMediumCount = mediumCountF / 2.0F;
        // Solves smallCount*S + mediumCount*(S+L)/2 + largeCount*L = availableSpace for L;
        // continuing the example, (120 - 2*12) / 2 = 48.
        float currentLargeSize = (availableSpace - (currentSmallCount + halfMediumCount) * (currentSmallCount > 0 ? currentSmallSize : 0.0F)) / (halfMediumCount + largeCountF);
        this.largeSize = currentLargeSize;
        float currentMediumSize = this.mediumSize = (currentSmallSize + currentLargeSize) / 2.0F;
        if (currentMediumCount > 0 && largeCount > 0 && currentLargeSize != targetLargeSize) {
            // Move part of the large items' deviation into the medium items
            float largeDelta = (targetLargeSize - currentLargeSize) * largeCountF;
            // Medium items give up or take at most a tenth of their combined size; moving
            // adjustment/mediumCount per medium and adjustment/largeCount per large leaves the
            // total unchanged.
            float adjustment = Math.min(Math.abs(largeDelta), currentMediumSize * 0.1F * mediumCountF);
            if (largeDelta > 0.0F) {
                this.mediumSize -= adjustment / this.mediumCount;
                this.largeSize = adjustment / largeCountF + this.largeSize;
            } else {
                this.mediumSize = adjustment / this.mediumCount + this.mediumSize;
                this.largeSize -= adjustment / largeCountF;
            }
        }

        float arrangementCost;
        // With all three kinds present, sizes must strictly rise from small to medium to large, or
        // the candidate is rejected with Float.MAX_VALUE.
        if (largeCount > 0 && this.smallCount > 0 && this.mediumCount > 0) {
            float mediumSizeValue = this.mediumSize;
            if (this.largeSize > mediumSizeValue && mediumSizeValue > this.smallSize) {
                arrangementCost = priority * Math.abs(targetLargeSize - this.largeSize);
            } else {
                arrangementCost = Float.MAX_VALUE;
            }
        } else if (largeCount <= 0 || this.smallCount <= 0 || this.largeSize > this.smallSize) {
            arrangementCost = priority * Math.abs(targetLargeSize - this.largeSize);
        } else {
            arrangementCost = Float.MAX_VALUE;
        }

        this.cost = arrangementCost;
    }

    public static Arrangement findBestArrangement(float availableSpace, float targetSmallSize, float minSmallSize, float maxSmallSize, int[] smallCounts, float targetMediumSize, int[] mediumCounts, float targetLargeSize, int[] largeCounts) {
        // priority counts candidates from 1 in loop order, so the same deviation costs more in
        // later combinations and earlier counts are favoured.
        int priority = 1;
        Object minArrangement = null;
        outer:
        for (int i: largeCounts)
            for (int i2: mediumCounts)
                for (int i3: smallCounts) {
                    Arrangement arr = new Arrangement(priority, targetSmallSize, minSmallSize, maxSmallSize, i3, targetMediumSize, i2, targetLargeSize, i, availableSpace);
                    // Strict comparison keeps the first of equal-cost candidates; a zero cost
                    // cannot be beaten, so the search stops there.
                    if (minArrangement == null || arr.cost < ((Arrangement)minArrangement).cost) {
                        minArrangement = arr;
                        if (arr.cost == 0.0f) {
                            minArrangement = arr;
                            break outer;
                        }
                    }
                    priority++;
                }
        // Null when any of the count arrays is empty.
        return (Arrangement)minArrangement;
    }

    @Override
    public final String toString() {
        return "Arrangement [priority=" + this.priority + ", smallCount=" + this.smallCount + ", smallSize=" + this.smallSize + ", mediumCount=" + this.mediumCount + ", mediumSize=" + this.mediumSize + ", largeCount=" + this.largeCount + ", largeSize=" + this.largeSize + ", cost=" + this.cost + "]";
    }
}

/*
 * Constraint state subtype holding an int reason; equals and hashCode depend only on reason, so
 * instances with the same reason compare equal and hash alike.
 */
package constraints;

public final class ConstraintsNotMet extends ConstraintState {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstraintsNotMet)) {
            return false;
        }
        ConstraintsNotMet constraintsNotMet = (ConstraintsNotMet) obj;
        return this.reason == constraintsNotMet.reason;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so reason 3 hashes to 3.
        return Integer.hashCode(this.reason);
    }

    @Override
    public final String toString() {
        return com.google.android.gms.ads.internal.client.a_2.l(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
    }
}

/*
 * Stores a token request: a required nonce string and an optional cloud project number. Equality
 * and hashing cover both fields, so two requests with the same values are interchangeable as keys.
 */
package integrity;

public final class IntegrityTokenRequest extends TokenRequest {
    public final String nonce;
    public final Long cloudProjectNumber;

    public IntegrityTokenRequest(String nonce, Long cloudProjectNumber) {
        super();
        this.nonce = nonce;
        this.cloudProjectNumber = cloudProjectNumber;
    }

    public final Long getCloudProjectNumber() {return this.cloudProjectNumber;
    }
    public final String getNonce(){
        return this.nonce;
    }

    /**
     * Compares through the TokenRequest getters, so an object of another TokenRequest subclass
     * with the same values also counts as equal; a null nonce here throws NullPointerException.
     */
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            TokenRequest request;
            boolean same;
            if (other instanceof TokenRequest) {
                request = (TokenRequest) other;
                if (this.nonce.equals(request.getNonce())) {
                    Long number = this.cloudProjectNumber;
                    Long otherNumber = request.getCloudProjectNumber();
                    // Two null project numbers match; a null and a non-null number do not.
                    same = number == null ? otherNumber == null : number.equals(otherNumber);

                    if (same) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public final int hashCode() {
        byte none = 0;
        // The nonce hash is mixed with 1000003, and the project number's hash is then XORed in, so
        // a null number adds 0 and the result is just this nonce part.
        int result = (this.nonce.hashCode() ^ 1000003) * 1000003;
        Long number = this.cloudProjectNumber;
        int numberHash;
        if (number != null) {
            numberHash = number.hashCode();
        } else {
            numberHash = none;
        }

        return result ^ numberHash;
    }

    public final String toString() {
        String nonce = this.nonce;
        Long number = this.cloudProjectNumber;
        return "IntegrityTokenRequest{nonce=" + nonce + ", cloudProjectNumber=" + number + "}";
    }
}

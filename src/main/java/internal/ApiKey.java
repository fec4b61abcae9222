package internal;

/** Identifies one API among those a client queries, by its name. */
public final class ApiKey<O> {

    /**
     * Keys carry no equals or hashCode of their own, so two keys with the same name are distinct
     * map keys.
     */
    private final String apiName;

    public ApiKey(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }
}

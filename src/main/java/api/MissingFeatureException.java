/*
 * Unchecked exception that carries the absent Feature and reports it as "Missing " plus the
 * feature's string form, giving "Missing null" for a null feature.
 */
package api;

import app.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {

    private final Feature feature;

    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public String getMessage() {
        String featureText = String.valueOf(this.feature);
        return (new StringBuilder(8 + featureText.length())).append("Missing ").append(featureText).toString();
    }
}

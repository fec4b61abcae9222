/*
 * Builds a readable summary of per-API connection results: the constructor keeps the given map,
 * and getMessage turns each entry into the API name, a colon and the result's string form, then
 * prefixes the joined list with a headline chosen by whether any result succeeded.
 */
package api;

import android.text.TextUtils;

import android.util.ArrayMap;
import common.ConnectionResult;
import internal.ApiKey;
import common.Preconditions;

import java.util.ArrayList;
import java.util.List;

/** An exception thrown when a Google Play Services API is unavailable. */
public class AvailabilityException extends Exception {

  private final ArrayMap<ApiKey<?>, ConnectionResult> results;

  public AvailabilityException(ArrayMap<ApiKey<?>, ConnectionResult> results) {
    this.results = results;
  }

  /** Lists every queried API together with its connection result. */
  @Override
  public String getMessage() {
    List<String> issues = new ArrayList<String>();
    // Stays true only while no result succeeds, so an empty map also gets the "None of the queried
    // APIs" headline.
    boolean allUnknown = true;
    for (ApiKey<?> otherServiceKey : results.keySet()) {
      ConnectionResult result = Preconditions.checkNotNull(results.get(otherServiceKey));
      allUnknown &= !result.isSuccess();
      String serviceName = otherServiceKey.getApiName();
      String errorString = String.valueOf(result);
      issues.add(new StringBuilder(String.valueOf(serviceName).length() + 2 + errorString.length())
          .append(serviceName)
          .append(": ")
          .append(errorString)
          .toString());
    }
    StringBuilder sb = new StringBuilder();
    if (allUnknown) {
      sb.append("None of the queried APIs are available. ");
    } else {
      sb.append("Some of the queried APIs are unavailable. ");
    }
    // Entries are separated by "; ", so two APIs give "A: r1; B: r2".
    sb.append(TextUtils.join("; ", issues));
    return sb.toString();
  }
}

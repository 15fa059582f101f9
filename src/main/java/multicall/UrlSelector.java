package multicall;

import okhttp3.Response;

/**
 * What a race reports to: the URLs to race, the weight each has earned in earlier races, the winner
 * or the failure of them all. {@link selection.WeightManager} and {@link probe.Scheduler} are it.
 */
public abstract class UrlSelector {
    protected String[] urls;

    public abstract int totalWeight(String url);

    /** A new weight record for the url, kept in its history. */
    protected abstract Score addEntry(String url);

    public abstract void save();

    public abstract void onSuccess(MultiCall request, UrlCall http, Response response);

    public abstract void onFailure(MultiCall request);

    public interface Score {
        void setWeight(int weight);
    }
}

package unnamed;

public interface Resolver {
    StatsHandle resolve(AdRequest adRequest);
}

package app.react.config;

/**
 * What the nodes of one graph share; a node keeps it from its creation.
 */
public class NodeConfig {
}

/*
 * Keeps named handler configurations for layout hosts. register builds a HandlerConfig from a map
 * keyed by handler interface class, lookup reads one handler back by name and class, and applyTo
 * installs a stored configuration on a LayoutHost. getDefaultHandlers yields a map holding
 * register's two required entries, and getConfigNames exposes the current names.
 */
package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class LayoutRegistry 
{
	private final HandlerConfig defaultConfig;
	/**
	 * Maps configuration name to HandlerConfig; registering a name again replaces its
	 * configuration.
	 */
	Map configs;
	/**
	 * Read-only live view of the map's keys, so it follows later register and unregister calls
	 * without being rebuilt.
	 */
	Set configNames;
	private static final long seed = KeyBuilder.createRange(4054466695646646883L, -6222066978903694841L, null).advance(82222042837224L);
	
	private LayoutRegistry() {
		long key = LayoutRegistry.seed ^ 0x6746cc518bccL;
		// This configuration has only a bend handler and path calculator and is not put in
		// configs, so lookup and applyTo do not find it under "DEFAULT".
		this.defaultConfig = new HandlerConfig("DEFAULT");
		this.defaultConfig.bendHandler = new DefaultBendHandler();
		this.defaultConfig.pathCalculator = new DefaultPathCalculator();
		this.configs = new HashMap();
		this.configNames = Collections.unmodifiableSet(this.configs.keySet());
	}
	
	/**
	 * Builds a new map with new default instances on every call, so callers can add entries to it
	 * and pass it to register.
	 */
	public Map getDefaultHandlers() {
		long key = LayoutRegistry.seed ^ 0x40ab67d94ac8L;
		final Map map = new HashMap();
		try {
			map.put(BendHandler.class, new DefaultBendHandler());
			map.put(PathCalculator.class, new DefaultPathCalculator());
			return map;
		}
		catch (IllegalArgumentException ex) {
			throw ex;
		}
	}
	
	/**
	 * Copies each of the 16 handler kinds from the map, leaving null for any class not present; a
	 * value of the wrong type fails its cast with ClassCastException.
	 */
	public void register(final String name, final Map map) {
		long key = LayoutRegistry.seed ^ 0x40b22166ba99L;
		final HandlerConfig config = new HandlerConfig(name);
		try {
			config.nodeSorter = (NodeSorter)map.get(NodeSorter.class);
			config.edgeSorter = (EdgeSorter)map.get(EdgeSorter.class);
			config.labelPlacer = (LabelPlacer)map.get(LabelPlacer.class);
			config.grouper = (Grouper)map.get(Grouper.class);
			config.sizer = (Sizer)map.get(Sizer.class);
			config.pathCalculator = (PathCalculator)map.get(PathCalculator.class);
			config.hitTester = (HitTester)map.get(HitTester.class);
			config.scanner = (Scanner)map.get(Scanner.class);
			config.filter = (Filter)map.get(Filter.class);
			config.spacer = (Spacer)map.get(Spacer.class);
			config.bendHandler = (BendHandler)map.get(BendHandler.class);
			config.labeler = (Labeler)map.get(Labeler.class);
			config.mapper = (Mapper)map.get(Mapper.class);
			config.tracer = (Tracer)map.get(Tracer.class);
			config.mover = (Mover)map.get(Mover.class);
			config.finder = (Finder)map.get(Finder.class);
			// Both checks run before the put, so a map missing either required handler throws and
			// leaves any earlier configuration under this name in place.
			if (config.pathCalculator == null) {
				throw new IllegalArgumentException("Need PathCalculator instance!");
			}
			if (config.bendHandler == null) {
				throw new IllegalArgumentException("Need BendHandler instance!");
			}
			this.configs.put(name, config);
		}
		catch (IllegalArgumentException ex) {
			throw ex;
		}
	}
	
	/**
	 * Returns null for an unknown name or a class other than the 16 handler interfaces; classes
	 * are compared with ==, so an implementing class also gives null, and a known interface can
	 * still yield null if register had no entry for it.
	 */
	public Object lookup(final String name, final Class clazz) {
		long key = LayoutRegistry.seed ^ 0x274edbfe6b8dL;
		final HandlerConfig handlerConfig = (HandlerConfig)this.configs.get(name);
		try {
			if (handlerConfig == null) {
				return null;
			}
			if (clazz == NodeSorter.class) {
				return handlerConfig.nodeSorter;
			}
			if (clazz == EdgeSorter.class) {
				return handlerConfig.edgeSorter;
			}
			if (clazz == LabelPlacer.class) {
				return handlerConfig.labelPlacer;
			}
			if (clazz == Grouper.class) {
				return handlerConfig.grouper;
			}
			if (clazz == Sizer.class) {
				return handlerConfig.sizer;
			}
			if (clazz == PathCalculator.class) {
				return handlerConfig.pathCalculator;
			}
			if (clazz == HitTester.class) {
				return handlerConfig.hitTester;
			}
			if (clazz == Scanner.class) {
				return handlerConfig.scanner;
			}
			if (clazz == Filter.class) {
				return handlerConfig.filter;
			}
			if (clazz == Spacer.class) {
				return handlerConfig.spacer;
			}
			if (clazz == BendHandler.class) {
				return handlerConfig.bendHandler;
			}
			if (clazz == Labeler.class) {
				return handlerConfig.labeler;
			}
			if (clazz == Mapper.class) {
				return handlerConfig.mapper;
			}
			if (clazz == Tracer.class) {
				return handlerConfig.tracer;
			}
			if (clazz == Mover.class) {
				return handlerConfig.mover;
			}
			if (clazz == Finder.class) {
				return handlerConfig.finder;
			}
			return null;
		}
		catch (IllegalArgumentException ex) {
			throw ex;
		}
	}
	
	HandlerConfig getDefaultConfig() {
		return this.defaultConfig;
	}
	
	/**
	 * An unregistered name throws IllegalArgumentException; a host already holding this exact
	 * configuration is left untouched, with no tracer attach or invalidate.
	 */
	public void applyTo(final LayoutHost layoutHost, final String name) {
		final HandlerConfig handlerConfig = (HandlerConfig)this.configs.get(name);
		try {
			if (handlerConfig == null) {
				throw new IllegalArgumentException();
			}
			if (LayoutHost.configOf(layoutHost) != handlerConfig) {
				LayoutHost.setConfig(layoutHost, handlerConfig);
				// Any tracer in the new configuration is attached to the host before invalidate
				// runs.
				if (LayoutHost.configOf(layoutHost).tracer != null) {
					LayoutHost.configOf(layoutHost).tracer.attach(layoutHost);
				}
				layoutHost.invalidate();
				if (SnapLine.enabled) {
					throw new IllegalArgumentException();
				}
			}
		}
		catch (IllegalArgumentException ex) {
			throw ex;
		}
	}
	
	public Set getConfigNames() {
		return this.configNames;
	}
	
	public void unregister(final String name) {
		this.configs.remove(name);
	}
	
	/**
	 * Takes a tag argument it does not read and only delegates to the private constructor.
	 */
	LayoutRegistry(final EmptyHolder accessTag) {
		this();
	}
}

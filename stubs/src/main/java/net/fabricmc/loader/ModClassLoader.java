// Stand-in for Fabric Loader: the system class loader that applies the mods' mixins with the real Mixin and starts their entrypoints.
package net.fabricmc.loader;

import com.google.gson.Gson;
import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

public class ModClassLoader extends ClassLoader {
	// Classes that touch the game's types are defined here, after Mixin has transformed them; the rest is shared.
	private static final List<String> CHILD_FIRST = List.of("net.minecraft.", "net.fabricmc.fabric.", "elvitor.");
	private static List<Map<String, Object>> mods;
	private static boolean launched;
	private IMixinTransformer transformer;

	public ModClassLoader(ClassLoader parent) {
		super(parent);
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (CHILD_FIRST.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) return loaded;
			byte[] bytes = bytes(name);
			if (transformer == null) transformer = bootMixin();
			bytes = transformer.transformClassBytes(name, name, bytes);
			return defineClass(name, bytes, 0, bytes.length);
		}
	}

	private static byte[] bytes(String name) throws ClassNotFoundException {
		try (InputStream in = ModClassLoader.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) throw new ClassNotFoundException(name);
			return in.readAllBytes();
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	private static IMixinTransformer bootMixin() {
		MixinBootstrap.init();
		for (Map<String, Object> mod : mods()) {
			for (Object config : (List<?>) mod.getOrDefault("mixins", List.of())) Mixins.addConfiguration((String) config);
		}
		try {
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return ((Service) MixinService.getService()).createTransformer();
	}

	// The fabric.mod.json of every mod on the class path.
	@SuppressWarnings("unchecked")
	public static synchronized List<Map<String, Object>> mods() {
		if (mods == null) {
			mods = new ArrayList<>();
			try {
				for (URL url : Collections.list(ModClassLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
					try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
						mods.add(new Gson().fromJson(reader, Map.class));
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return mods;
	}

	// As the game does at start: every main entrypoint, then every client entrypoint, once.
	@SuppressWarnings("unchecked")
	public static synchronized void launch() {
		if (launched) return;
		launched = true;
		// Main and then client entrypoints run in the same process here, and server entrypoints
		// never run; Fabric Loader runs client entrypoints only in a client environment and server
		// ones only on a dedicated server.
		for (String kind : List.of("main", "client")) {
			for (Map<String, Object> mod : mods()) {
				// Each entrypoint must be a plain class-name string built with its no-argument
				// constructor; Fabric Loader also accepts objects with an adapter and a value, and
				// field or method references.
				for (String name : ((Map<String, List<String>>) mod.get("entrypoints")).getOrDefault(kind, List.of())) {
					try {
						Object entrypoint = Class.forName(name, true, getSystemClassLoader()).getDeclaredConstructor().newInstance();
						if (entrypoint instanceof ModInitializer initializer) initializer.onInitialize();
						else ((ClientModInitializer) entrypoint).onInitializeClient();
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}

	// The Mixin service: classes come from the system class loader, class nodes from the untransformed bytes.
	public static class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
		IMixinTransformer createTransformer() {
			return getInternal(IMixinTransformerFactory.class).createTransformer();
		}

		@Override
		public String getName() {
			return "ModClassLoader";
		}

		@Override
		public boolean isValid() {
			return true;
		}

		@Override
		public IClassProvider getClassProvider() {
			return this;
		}

		@Override
		public IClassBytecodeProvider getBytecodeProvider() {
			return this;
		}

		@Override
		public ITransformerProvider getTransformerProvider() {
			return null;
		}

		@Override
		public IClassTracker getClassTracker() {
			return null;
		}

		@Override
		public IMixinAuditTrail getAuditTrail() {
			return null;
		}

		@Override
		public Collection<String> getPlatformAgents() {
			return List.of();
		}

		@Override
		public IContainerHandle getPrimaryContainer() {
			return new ContainerHandleVirtual(getName());
		}

		@Override
		public InputStream getResourceAsStream(String name) {
			return ModClassLoader.class.getClassLoader().getResourceAsStream(name);
		}

		@Override
		public URL[] getClassPath() {
			return new URL[0];
		}

		@Override
		public Class<?> findClass(String name) throws ClassNotFoundException {
			return findClass(name, true);
		}

		@Override
		public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
			return Class.forName(name, initialize, getSystemClassLoader());
		}

		@Override
		public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
			return findClass(name, initialize);
		}

		@Override
		public ClassNode getClassNode(String name) throws ClassNotFoundException {
			return getClassNode(name, true, 0);
		}

		@Override
		public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
			return getClassNode(name, runTransformers, 0);
		}

		@Override
		public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
			ClassNode node = new ClassNode();
			new ClassReader(bytes(name)).accept(node, readerFlags);
			return node;
		}
	}

	public static class Properties implements IGlobalPropertyService {
		private final Map<IPropertyKey, Object> values = new HashMap<>();

		private record Key(String name) implements IPropertyKey {}

		@Override
		public IPropertyKey resolveKey(String name) {
			return new Key(name);
		}

		@Override
		public <T> T getProperty(IPropertyKey key) {
			return getProperty(key, null);
		}

		@Override
		public void setProperty(IPropertyKey key, Object value) {
			values.put(key, value);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key, T fallback) {
			return (T) values.getOrDefault(key, fallback);
		}

		@Override
		public String getPropertyString(IPropertyKey key, String fallback) {
			return Objects.toString(values.get(key), fallback);
		}
	}
}

// The stand-in for a Minecraft server with the Bukkit API (and Vault with its economy): it loads
// plugins as Bukkit does and is driven by typed console lines. Nothing of the world is saved.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class Host implements Server, PluginManager, ServicesManager, BukkitScheduler
{
	private final File dir;
	private final PrintStream out;
	private final Logger logger;
	private final Place world = new Place();
	private final Map<String, Gamer> players = new HashMap<String, Gamer>();
	private final Map<String, Object> permissionDefaults = new HashMap<String, Object>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final Set<Plugin> enabled = new HashSet<Plugin>();
	private final List<Hook> handlers = new ArrayList<Hook>();
	private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<Class<?>, RegisteredServiceProvider<?>>();
	private final List<Task> tasks = new ArrayList<Task>();
	private final Set<String> ops = new HashSet<String>();
	private final Map<String, Boolean> grants = new HashMap<String, Boolean>();
	private final Map<String, Double> balances = new HashMap<String, Double>();
	private long tick;
	private int lastId;
	private int lastTask;

	/** Loads the plugins at the given URLs (jars, or a folder of classes in tests); with vault, a built-in Vault and its economy. */
	public Host(File dir, boolean vault, PrintStream out, URL... pluginUrls) throws Exception
	{
		this.dir = dir;
		this.out = out;
		logger = logger("");
		Bukkit.setServer(this);
		if (vault)
		{
			JavaPlugin plugin = new JavaPlugin()
			{
			};
			plugin.init(this, new PluginDescriptionFile("Vault", "1.5.6", "standin.Host"), new File(dir, "plugins/Vault"), null, logger("Vault"));
			plugins.add(plugin);
			enabled.add(plugin);
			services.put(Economy.class, new RegisteredServiceProvider<Economy>(Economy.class, new Bank(), ServicePriority.Normal, plugin));
		}
		for (URL url : pluginUrls)
			load(url);
	}

	@SuppressWarnings("unchecked")
	private void load(URL url) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] {url}, getClass().getClassLoader())
		{
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
			{
				// Classes in the plugin's own jar or folder are tried before the parent loader,
				// while Bukkit's plugin loader asks the parent first.
				synchronized (getClassLoadingLock(name))
				{
					Class<?> loaded = findLoadedClass(name);
					try
					{
						return loaded != null ? loaded : findClass(name);
					}
					catch (ClassNotFoundException e)
					{
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		Map<String, Map<String, Object>> yml = (Map<String, Map<String, Object>>) new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		plugin.init(this, description, new File(dir, "plugins/" + description.getName()), loader, logger(description.getName()));
		// Command aliases and the plugin-name prefix are not registered here, unlike Bukkit.
		if (yml.get("commands") != null)
			for (String name : yml.get("commands").keySet())
				commands.put(name.toLowerCase(), new PluginCommand(name, plugin)
				{
				});
		if (yml.get("permissions") != null)
			for (Map.Entry<String, Object> node : yml.get("permissions").entrySet())
				permissionDefaults.put(node.getKey(), ((Map<String, Object>) node.getValue()).get("default"));
		plugins.add(plugin);
	}

	/** Enables the loaded plugins, then runs the first tick. */
	public void start()
	{
		for (Plugin plugin : plugins)
			if (enabled.add(plugin))
			{
				out.println("Enabling " + plugin.getName());
				// An exception from onEnable ends start here, while Bukkit logs it and goes on
				// with the next plugin.
				plugin.onEnable();
			}
		tick();
	}

	private Logger logger(final String name)
	{
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler()
		{
			public void publish(LogRecord record)
			{
				out.println((name.isEmpty() ? "" : "[" + name + "] ") + record.getMessage());
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		});
		return logger;
	}

	/** Runs one console line; false once the line was stop. */
	public boolean line(String line)
	{
		String[] a = line.trim().split("\\s+");
		try
		{
			switch (a[0])
			{
				case "join":
					Gamer gamer = new Gamer(a[1], a.length > 4 ? location(a, 2) : new Location(world, 0, 64, 0));
					players.put(a[1].toLowerCase(), gamer);
					out.println(a[1] + " joined");
					callEvent(new PlayerJoinEvent(gamer, a[1] + " joined the game"));
					break;
				case "op":
					ops.add(a[1].toLowerCase());
					out.println(a[1] + " is an operator");
					break;
				case "perm":
					grants.put(a[1].toLowerCase() + " " + a[2], Boolean.valueOf(a[3]));
					out.println(a[1] + " " + a[2] + " set to " + a[3]);
					break;
				case "money":
					balances.put(player(a[1]).getName(), Double.valueOf(a[2]));
					break;
				case "spawn":
					world.spawnEntity(location(a, 2), EntityType.valueOf(a[1].toUpperCase()));
					break;
				case "damage":
					hurt(new EntityDamageEvent(mob(a[1]), DamageCause.valueOf(a[2].toUpperCase()), 5));
					break;
				case "move":
					mob(a[1]).teleport(location(a, 2));
					out.println(a[1] + " moved to " + mob(a[1]).where());
					break;
				case "kill":
					world.mobs.remove(mob(a[1]));
					out.println(a[1] + " killed");
					break;
				case "entities":
					for (Mob mob : world.mobs)
						out.println(mob);
					break;
				case "unload":
				case "load":
					Lot chunk = world.getChunkAt(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
					if (a[0].equals("unload"))
						callEvent(new ChunkUnloadEvent(chunk));
					chunk.loaded = a[0].equals("load");
					if (chunk.loaded)
						callEvent(new ChunkLoadEvent(chunk, false));
					out.println("Chunk " + a[1] + " " + a[2] + (chunk.loaded ? " loaded" : " unloaded"));
					break;
				case "denyspawns":
					registerEvents(new Denier(), null);
					out.println("Spawns are now cancelled by a listener");
					break;
				case "wait":
					for (long i = Long.parseLong(a[1]); i > 0; i--)
						tick();
					break;
				case "stop":
					// Plugins are disabled in load order here; Bukkit disables them in reverse.
					for (Plugin plugin : plugins)
						disablePlugin(plugin);
					out.println("Server stopped");
					return false;
				default:
					if (a[0].startsWith("#"))
						hurt(new EntityDamageByEntityEvent(mob(a[0]), mob(a[2]), DamageCause.ENTITY_ATTACK, 1));
					else
						act(player(a[0]), a, line.trim().substring(a[0].length()).trim());
			}
		}
		catch (RuntimeException e)
		{
			out.println("Cannot run '" + line + "': " + e);
		}
		return true;
	}

	private void act(Gamer player, String[] a, String rest)
	{
		if (rest.startsWith("/"))
		{
			String[] words = rest.substring(1).split("\\s+");
			// Unlike Bukkit, no PlayerCommandPreprocessEvent is called first, and the command of a
			// disabled plugin does nothing without a word.
			PluginCommand command = commands.get(words[0].toLowerCase());
			if (command == null)
				out.println("Unknown command. Type \"/help\" for help.");
			else if (enabled.contains(command.getPlugin()))
				command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
			return;
		}
		switch (a[1])
		{
			case "chat":
				String text = rest.substring(4).trim();
				AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(false, player, text, new HashSet<Player>(players.values()));
				callEvent(chat);
				if (!chat.isCancelled())
					out.println("<" + player.getName() + "> " + text);
				break;
			case "click":
				PlayerInteractEntityEvent click = new PlayerInteractEntityEvent(player, mob(a[2]));
				callEvent(click);
				if (!click.isCancelled() && click.getRightClicked() instanceof Villager)
					out.println(player.getName() + " opens the trade window of " + a[2]);
				break;
			case "hit":
				hurt(new EntityDamageByEntityEvent(player, mob(a[2]), DamageCause.ENTITY_ATTACK, 1));
				break;
			case "sneak":
				player.sneaking = !player.sneaking;
				out.println(player.getName() + (player.sneaking ? " is sneaking" : " stands up"));
				break;
			case "tp":
				player.teleport(location(a, 2));
				out.println(player.getName() + " is at " + player.where());
				break;
			case "inv":
				for (int i = 0; i < player.slots.length; i++)
					if (player.slots[i] != null)
					{
						ItemStack item = player.slots[i];
						SkullMeta meta = (SkullMeta) item.getItemMeta();
						out.println("[" + player.getName() + " slot " + i + "] " + item.getType() + ":" + item.getDurability() + " x" + item.getAmount()
								+ (meta.getDisplayName() == null ? "" : " name '" + strip(meta.getDisplayName()) + "'")
								+ (meta.getLore() == null ? "" : " lore " + strip(meta.getLore().toString()))
								+ (meta.getOwner() == null ? "" : " owner " + meta.getOwner()));
					}
				out.println("[" + player.getName() + "] balance $" + balance(player));
				break;
			case "fill":
				while (player.firstEmpty() > -1)
					player.slots[player.firstEmpty()] = new ItemStack(Material.STONE, 64, (short) 0);
				out.println(player.getName() + "'s inventory is full");
				break;
			default:
				throw new IllegalArgumentException("unknown line");
		}
	}

	private void hurt(EntityDamageEvent event)
	{
		callEvent(event);
		Mob mob = (Mob) event.getEntity();
		if (event.isCancelled())
		{
			out.println("#" + mob.id + " takes no damage");
			return;
		}
		mob.health -= event.getDamage();
		out.println("#" + mob.id + " takes " + event.getDamage() + " damage, health " + Math.max(mob.health, 0));
		if (mob.health <= 0 && world.mobs.remove(mob))
			out.println("#" + mob.id + " died");
	}

	private void tick()
	{
		tick++;
		for (Task task : new ArrayList<Task>(tasks))
			if (task.next <= tick && tasks.contains(task))
			{
				// A period of zero runs once here, while Bukkit's scheduler treats it as one tick
				// and repeats.
				if (task.period > 0)
					task.next += task.period;
				else
					tasks.remove(task);
				task.runnable.run();
			}
	}

	private Gamer player(String name)
	{
		Gamer player = players.get(name.toLowerCase());
		if (player == null)
			throw new IllegalArgumentException("no player " + name);
		return player;
	}

	private Mob mob(String id)
	{
		for (Mob mob : world.mobs)
			if (("#" + mob.id).equals(id))
				return mob;
		throw new IllegalArgumentException("no entity " + id);
	}

	private Location location(String[] a, int from)
	{
		return new Location(world, Double.parseDouble(a[from]), Double.parseDouble(a[from + 1]), Double.parseDouble(a[from + 2]));
	}

	private static String strip(String text)
	{
		return text.replaceAll("\u00A7.", "");
	}

	private double balance(OfflinePlayer player)
	{
		Double balance = balances.get(player.getName());
		return balance == null ? 0 : balance;
	}

	public Logger getLogger()
	{
		return logger;
	}

	public PluginManager getPluginManager()
	{
		return this;
	}

	public ServicesManager getServicesManager()
	{
		return this;
	}

	public BukkitScheduler getScheduler()
	{
		return this;
	}

	public List<World> getWorlds()
	{
		return Collections.<World>singletonList(world);
	}

	public World getWorld(String name)
	{
		return world.getName().equals(name) ? world : null;
	}

	public PluginCommand getPluginCommand(String name)
	{
		return commands.get(name.toLowerCase());
	}

	public Plugin getPlugin(String name)
	{
		for (Plugin plugin : plugins)
			if (plugin.getName().equals(name))
				return plugin;
		return null;
	}

	public void callEvent(Event event)
	{
		// ignoreCancelled is not honoured: each handler whose parameter type matches runs even on
		// a cancelled event, while Bukkit skips the handlers that ask to ignore cancelled events.
		for (Hook hook : new ArrayList<Hook>(handlers))
			if (hook.method.getParameterTypes()[0].isInstance(event))
				try
				{
					hook.method.invoke(hook.listener, event);
				}
				catch (InvocationTargetException e)
				{
					out.println("Could not pass " + event.getClass().getSimpleName() + " to " + hook.method + ": " + e.getCause());
					e.getCause().printStackTrace(out);
				}
				catch (IllegalAccessException e)
				{
					throw new IllegalStateException(e);
				}
	}

	public void disablePlugin(Plugin plugin)
	{
		if (!enabled.remove(plugin))
			return;
		out.println("Disabling " + plugin.getName());
		plugin.onDisable();
		for (Hook hook : new ArrayList<Hook>(handlers))
			if (hook.plugin == plugin)
				handlers.remove(hook);
		// Services the plugin registered stay, while Bukkit unregisters them too.
		for (Task task : new ArrayList<Task>(tasks))
			if (task.plugin == plugin)
				tasks.remove(task);
	}

	public void registerEvents(Listener listener, Plugin plugin)
	{
		// Only methods declared by the listener's own class are scanned; Bukkit also takes
		// inherited public ones and refuses a disabled plugin.
		for (Method method : listener.getClass().getDeclaredMethods())
			if (method.isAnnotationPresent(EventHandler.class))
			{
				method.setAccessible(true);
				handlers.add(new Hook(listener, method, plugin));
			}
		Collections.sort(handlers);
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service)
	{
		return (RegisteredServiceProvider<T>) services.get(service);
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay)
	{
		return scheduleSyncRepeatingTask(plugin, task, delay, -1);
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period)
	{
		tasks.add(new Task(++lastTask, plugin, task, tick + Math.max(delay, 1), period));
		return lastTask;
	}

	public void cancelTask(int taskId)
	{
		for (Task task : new ArrayList<Task>(tasks))
			if (task.id == taskId)
				tasks.remove(task);
	}

	/** Each run goes on a thread of its own; the tick waits up to a second for it, so what it prints keeps its place. */
	public BukkitTask runTaskTimerAsynchronously(Plugin plugin, final Runnable task, long delay, long period)
	{
		scheduleSyncRepeatingTask(plugin, new Runnable()
		{
			public void run()
			{
				Thread thread = new Thread(task);
				thread.setDaemon(true);
				thread.start();
				try
				{
					thread.join(1000);
				}
				catch (InterruptedException e)
				{
					throw new IllegalStateException(e);
				}
			}
		}, delay, period);
		return new BukkitTask()
		{
		};
	}

	/** Starts the server with the plugins in ./plugins, then reads console lines until stop. */
	public static void main(String[] args) throws Exception
	{
		List<URL> jars = new ArrayList<URL>();
		File[] files = new File("plugins").listFiles();
		for (File file : files == null ? new File[0] : files)
			if (file.getName().endsWith(".jar"))
				jars.add(file.toURI().toURL());
		Host host = new Host(new File("."), !Arrays.asList(args).contains("--no-vault"), System.out, jars.toArray(new URL[0]));
		host.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && host.line(line))
			;
	}

	private static class Hook implements Comparable<Hook>
	{
		final Listener listener;
		final Method method;
		final Plugin plugin;

		Hook(Listener listener, Method method, Plugin plugin)
		{
			this.listener = listener;
			this.method = method;
			this.plugin = plugin;
		}

		public int compareTo(Hook other)
		{
			return method.getAnnotation(EventHandler.class).priority().compareTo(other.method.getAnnotation(EventHandler.class).priority());
		}
	}

	private static class Task
	{
		final int id;
		final Plugin plugin;
		final Runnable runnable;
		long next;
		final long period;

		Task(int id, Plugin plugin, Runnable runnable, long next, long period)
		{
			this.id = id;
			this.plugin = plugin;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	/** What a protection plugin that forbids spawning does. */
	public static class Denier implements Listener
	{
		@EventHandler
		public void onSpawn(EntitySpawnEvent event)
		{
			event.setCancelled(true);
		}
	}

	/** The economy of the built-in Vault: balances in memory, currency "$". */
	private class Bank implements Economy
	{
		public String currencyNamePlural()
		{
			return "$";
		}

		public boolean has(OfflinePlayer player, double amount)
		{
			return balance(player) >= amount;
		}

		public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount)
		{
			balances.put(player.getName(), balance(player) - amount);
			return new EconomyResponse(amount, balance(player), EconomyResponse.ResponseType.SUCCESS, null);
		}
	}

	private class Place implements World
	{
		final List<Mob> mobs = new ArrayList<Mob>();
		final Map<String, Lot> chunks = new LinkedHashMap<String, Lot>();

		public String getName()
		{
			return "world";
		}

		public Lot getChunkAt(int x, int z)
		{
			if (!chunks.containsKey(x + "," + z))
				chunks.put(x + "," + z, new Lot(x, z));
			return chunks.get(x + "," + z);
		}

		public boolean isChunkLoaded(int x, int z)
		{
			// A chunk never seen counts as loaded, since getChunkAt makes it with loaded true;
			// Bukkit answers false for chunks not in memory.
			return getChunkAt(x, z).loaded;
		}

		public List<Entity> getEntities()
		{
			// Players are not in this list, while Bukkit's getEntities includes them.
			return new ArrayList<Entity>(mobs);
		}

		public Entity spawnEntity(Location location, EntityType type)
		{
			Mob mob = type == EntityType.VILLAGER ? new Trader(location) : new Mob(type, location);
			EntitySpawnEvent event = new EntitySpawnEvent(mob);
			callEvent(event);
			if (event.isCancelled())
				out.println("The spawn of a " + type.name().toLowerCase() + " was cancelled");
			else
			{
				mob.id = ++lastId;
				mobs.add(mob);
				out.println("#" + mob.id + " " + type.name().toLowerCase() + " spawned at " + mob.where());
			}
			return mob;
		}
	}

	private class Lot implements Chunk
	{
		final int x;
		final int z;
		boolean loaded = true;

		Lot(int x, int z)
		{
			this.x = x;
			this.z = z;
		}

		public int getX()
		{
			return x;
		}

		public int getZ()
		{
			return z;
		}

		public World getWorld()
		{
			return world;
		}

		public Entity[] getEntities()
		{
			List<Entity> inside = new ArrayList<Entity>();
			for (Mob mob : world.mobs)
				if (mob.getLocation().getChunk() == this)
					inside.add(mob);
			return inside.toArray(new Entity[0]);
		}
	}

	private class Mob implements Entity
	{
		int id;
		final UUID uuid = UUID.randomUUID();
		final EntityType type;
		Location location;
		String customName;
		double health = 20;

		Mob(EntityType type, Location location)
		{
			this.type = type;
			this.location = location.clone();
		}

		String where()
		{
			return location.getX() + " " + location.getY() + " " + location.getZ();
		}

		@Override
		public String toString()
		{
			return "#" + id + " " + type.name().toLowerCase() + (customName == null ? "" : " '" + strip(customName) + "'") + " at " + where() + ", health " + health;
		}

		public Location getLocation()
		{
			return location.clone();
		}

		public boolean teleport(Location location)
		{
			this.location = location.clone();
			return true;
		}

		/**
		 * Velocity is ignored here.
		 */
		public void setVelocity(Vector velocity)
		{
		}

		public UUID getUniqueId()
		{
			return uuid;
		}

		public EntityType getType()
		{
			return type;
		}

		public void setCustomName(String name)
		{
			customName = name;
		}

		/**
		 * Fire ticks are ignored here, so nothing burns.
		 */
		public void setFireTicks(int ticks)
		{
		}
	}

	private class Trader extends Mob implements Villager
	{
		Trader(Location location)
		{
			super(EntityType.VILLAGER, location);
		}
	}

	private class Gamer extends Mob implements Player, PlayerInventory
	{
		final String name;
		final ItemStack[] slots = new ItemStack[36];
		boolean sneaking;

		Gamer(String name, Location location)
		{
			super(EntityType.PLAYER, location);
			this.name = name;
		}

		public String getName()
		{
			return name;
		}

		public void sendMessage(String message)
		{
			for (String line : message.split("\n"))
				out.println("[" + name + "] " + strip(line));
		}

		public boolean hasPermission(String node)
		{
			if (grants.containsKey(name.toLowerCase() + " " + node))
				return grants.get(name.toLowerCase() + " " + node);
			// A node declared in plugin.yml without default was stored as null, which turns into
			// the text "null" here and so grants it to nobody, operators included; Bukkit gives
			// such a node to operators. Only the exact texts true, op and not op count, and child
			// nodes are not applied.
			String value = String.valueOf(permissionDefaults.containsKey(node) ? permissionDefaults.get(node) : "op");
			return value.equals("true") || value.equals(ops.contains(name.toLowerCase()) ? "op" : "not op");
		}

		public PlayerInventory getInventory()
		{
			return this;
		}

		public boolean isSneaking()
		{
			return sneaking;
		}

		public int firstEmpty()
		{
			for (int i = 0; i < slots.length; i++)
				if (slots[i] == null)
					return i;
			return -1;
		}

		/**
		 * Each stack takes one empty slot whole, never merged with like stacks or split by maximum
		 * stack size as in Bukkit; stacks that find no slot come back keyed by their argument
		 * index.
		 */
		public HashMap<Integer, ItemStack> addItem(ItemStack... items)
		{
			HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
			for (int i = 0; i < items.length; i++)
				if (firstEmpty() == -1)
					left.put(i, items[i]);
				else
					slots[firstEmpty()] = items[i];
			return left;
		}
	}
}

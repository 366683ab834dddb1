package br.com.eldavo.metadados.domain.model;

import br.com.eldavo.framework.commons.data.Validator;
import br.com.eldavo.framework.logger.Logger;
import br.com.eldavo.framework.md.cache.CacheManager;
import br.com.eldavo.framework.md.util.ConstantsMD;
import br.com.eldavo.metadados.domain.annotation.AtributoRelacionamentoPai;
import br.com.eldavo.metadados.domain.annotation.ChaveFuncional;
import br.com.eldavo.metadados.domain.annotation.EntidadeModeloDados;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import net.vidageek.mirror.dsl.ClassController;
import net.vidageek.mirror.dsl.Mirror;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Modelo de dados do framework SYNCHRO. Nesta classe estao os metadados
 * da classe especificada (identificador unico, tabela, chaves funcionais,
 * atributos, etc.).
 */
public class Metadados implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The reflection state below is used only while the constructor runs and is set to null at its
	 * end.
	 */
	private ClassController<?> classController;

	private List<Field> fields;

	private List<Method> methods;

	private String nomeAtributoId;

	/**
	 * Mapa com os metadados de chaves funcionais. A chave do mapa eh o nome do atributo e o valor
	 * eh um objeto com os metadados especificados para a coluna no modelo de dados.
	 */
	private Map<String, MetadadosChaveFuncionalVO> dadosChaveFuncional;

	/**
	 * Metadados do relacionamento pai.
	 */
	private MetadadosRelacionamentoPaiVO dadosRelacionamentoPai;

	/**
	 * Nome da classe.
	 */
	private final String nomeClasse;

	/**
	 * Nome da tabela utilizada para persistir os objetos do modelo dados.
	 */
	private String nomeTabela;

	/**
	 * Rotulo da entidade (utilizado nas interfaces e mensagens).
	 */
	private String rotuloEntidade;

	/**
	 * Classe de onde serao deduzidos os metadados.
	 */
	private final Class<?> classe;

	private static Logger logger = Logger.getLogger(Metadados.class, ConstantsMD.IDENTIFICADOR_LOGGER);

	/**
	 * Construtor com visibilidade de pacote para evitar instanciacao fora do contexto
	 * da classe MetadadosBuilder.
	 * 
	 * @param pClasse Classe de onde serao deduzidos os dados do modelo.
	 */
	Metadados(Class<?> pClasse) {
		Validate.notNull(pClasse);

		this.classe = pClasse;
		this.nomeClasse = classe.getName();
		this.classController = new Mirror().on(classe);
		this.fields = classController.reflectAll().fields();
		this.methods = classController.reflectAll().methods();

		// Every loader reads fields, methods or classController, so all of them must run here,
		// before those are cleared. carregarChaveFuncional hands this object to each entry while
		// later loaders have not run yet.
		carregarId();
		carregarChaveFuncional();
		carregarRegistroPai();
		carregarNomeTabela();
		carregarRotuloEntidade();

		// From here on only derived values remain; calling any loader afterwards would throw
		// NullPointerException.
		classController = null;
		fields = null;
		methods = null;
	}

	/**
	 * Carrega a chave funcional da classe.
	 */
	private void carregarChaveFuncional() {
		// Keyed by field name, so a repeated name keeps the last entry. HashMap order is not the
		// ordem order; sort the values (compareTo) when order matters.
		dadosChaveFuncional = new HashMap<String, MetadadosChaveFuncionalVO>();
		for (Field field : fields) {
			if (field.isAnnotationPresent(ChaveFuncional.class)) {
				ChaveFuncional chaveFuncional = field.getAnnotation(ChaveFuncional.class);
				String atributo = field.getName();
				Class<?> tipoJava = field.getType();
				// Label precedence is the annotation rotulo if not blank, else the cached label
				// for the full class name plus field, else that key itself. Example: field cpf of
				// a.b.Pessoa with neither gives "a.b.Pessoa.cpf", so the label is never empty.
				String chaveRotulo = nomeClasse + "." + atributo;
				String rotuloCache = resolverRotulo(chaveRotulo);
				if (Validator.isBlankOrNull(rotuloCache)) {
					rotuloCache = chaveRotulo;
				}
				String rotulo = StringUtils.isBlank(chaveFuncional.rotulo()) ? rotuloCache : chaveFuncional.rotulo();
				// A negative ordem makes the entry constructor throw IllegalArgumentException,
				// which aborts the whole load.
				int ordem = chaveFuncional.ordem();

				dadosChaveFuncional.put(atributo, new MetadadosChaveFuncionalVO(atributo, tipoJava, rotulo, ordem, this));
			}
		}
	}

	/**
	 * Carrega a identificacao do id do modelo.
	 */
	private void carregarId() {
		// A field annotated with @Id wins; getters are checked only when no field has it. If
		// neither is found the id name stays null.
		this.nomeAtributoId = recuperarAtributoIdViaAtributo();
		if (this.nomeAtributoId == null) {
			this.nomeAtributoId = recuperarAtributoIdViaMetodo();
		}
	}

	/**
	 * Carrega o nome da tabela a partir da annotation @Table ou @Entity.
	 */
	private void carregarNomeTabela() {
		// Precedence is a non-blank @Table name, then a non-blank @Entity name, then the simple
		// class name (only with @Entity). A class with neither annotation, or with an unnamed
		// @Table and no @Entity, keeps a null table name.
		if (this.classe.isAnnotationPresent(Table.class) && !Validator.isBlankOrNull(this.classe.getAnnotation(Table.class).name())) {
			this.nomeTabela = this.classe.getAnnotation(Table.class).name();
		} else if (this.classe.isAnnotationPresent(Entity.class)) {
			if (!Validator.isBlankOrNull(this.classe.getAnnotation(Entity.class).name())) {
				this.nomeTabela = this.classe.getAnnotation(Entity.class).name();
			} else {
				this.nomeTabela = this.classe.getSimpleName();
			}
		}
	}

	/**
	 * Carrega os dados do registro pai para relacionamentos 1:N (ManyToOne)
	 */
	private void carregarRegistroPai() {

		// Without @EntidadeModeloDados no parent is recorded and temPai() returns false.
		EntidadeModeloDados entidadeModeloDados = classController.reflect().annotation(EntidadeModeloDados.class).atClass();

		if (entidadeModeloDados != null) {


			/*
			 * Buscando o atributo vinculado ao registro PAI, que pode ser o relacionamento @ManyToOne, "getPai()", ou ainda a anotacao @AtributoRelacionamentoPai.
			 */
			String nomeAtributoFk = recuperarAtributoPaiViaAtributo(entidadeModeloDados.classePai());

			// When classePai keeps its void.class default, the field lookup cannot match, since no
			// field has type void.
			if (Validator.isBlankOrNull(nomeAtributoFk)) {
				nomeAtributoFk = recuperarAtributoPaiViaMetodo(entidadeModeloDados.classePai());
			}

			// The flag is true only when the @AtributoRelacionamentoPai lookup supplied the name;
			// it comes from which lookup matched, not from the annotation's element.
			boolean relacionamentoPorId = false;

			if (Validator.isBlankOrNull(nomeAtributoFk)) {
				nomeAtributoFk = recuperarAtributoPaiViaAnotacao(entidadeModeloDados.classePai());
				relacionamentoPorId = true;
			}

			// Without any matching attribute no parent data is kept, even though the class
			// declared classePai.
			if (!Validator.isBlankOrNull(nomeAtributoFk)) {
				this.dadosRelacionamentoPai = new MetadadosRelacionamentoPaiVO(entidadeModeloDados.classePai(), nomeAtributoFk, relacionamentoPorId);
			}
		}
	}

	/**
	 * Carrega o rotulo da entidade (classe) do objeto.
	 */
	private void carregarRotuloEntidade() {
		// Label precedence is a non-blank rotuloEntidade, then the cached label keyed by the full
		// class name, then the simple class name.
		String rotuloEntidadeClasse = null;

		if (this.classe.isAnnotationPresent(EntidadeModeloDados.class)) {
			rotuloEntidadeClasse = this.classe.getAnnotation(EntidadeModeloDados.class).rotuloEntidade();
		}

		if (StringUtils.isBlank(rotuloEntidadeClasse)) {
			rotuloEntidadeClasse = resolverRotulo(this.classe.getName());
		}

		if (StringUtils.isBlank(rotuloEntidadeClasse)) {
			rotuloEntidadeClasse = this.classe.getSimpleName();
		}
		this.rotuloEntidade = rotuloEntidadeClasse;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Equality uses the parent relation, id name, functional key map and class name; table
		// name and label are ignored. hashCode must use the same four fields.
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		Metadados other = (Metadados) obj;
		if (dadosRelacionamentoPai == null) {
			if (other.dadosRelacionamentoPai != null) {
				return false;
			}
		} else if (!dadosRelacionamentoPai.equals(other.dadosRelacionamentoPai)) {
			return false;
		}
		if (nomeAtributoId == null) {
			if (other.nomeAtributoId != null) {
				return false;
			}
		} else if (!nomeAtributoId.equals(other.nomeAtributoId)) {
			return false;
		}
		if (dadosChaveFuncional == null) {
			if (other.dadosChaveFuncional != null) {
				return false;
			}
		} else if (!dadosChaveFuncional.equals(other.dadosChaveFuncional)) {
			return false;
		}
		if (nomeClasse == null) {
			if (other.nomeClasse != null) {
				return false;
			}
		} else if (!nomeClasse.equals(other.nomeClasse)) {
			return false;
		}
		return true;
	}

	public Class<?> getClasse() {
		return this.classe;
	}

	/**
	 * @return Retorna os metadados das colunas da chave funcional.
	 */
	public Map<String, MetadadosChaveFuncionalVO> getDadosChaveFuncional() {
		return dadosChaveFuncional;
	}

	/**
	 * @return Retorna o objeto com os dados do relacionamento pai do modelo.
	 */
	public MetadadosRelacionamentoPaiVO getDadosRelacionamentoPai() {
		return dadosRelacionamentoPai;
	}

	/**
	 * @return Os metadados da classe pai, ou <code>null</code> se nao houver pai.
	 */
	public Metadados getMetadadosPai() {
		Metadados pai = null;

		if (this.dadosRelacionamentoPai != null) {
			// A new builder is created, but its cache is static, so this returns the shared cached
			// instance and loads it on first use. Nothing is stored here, so each call repeats the
			// lookup.
			pai = new MetadadosBuilder().getMetadadosDaClasse(this.dadosRelacionamentoPai.getClasse());
		}

		return pai;
	}

	/**
	 * @return Retorna o nome do atributo utilizado para guardar o identificador unico do modelo.
	 */
	public String getNomeAtributoId() {
		return nomeAtributoId;
	}

	/**
	 * @return o nomeClasse
	 */
	public String getNomeClasse() {
		return nomeClasse;
	}

	/**
	 * @return O nome da tabela do modelo.
	 */
	public String getNomeTabela() {
		return nomeTabela;
	}

	/**
	 * @return Retorna o rotulo da entidade representada pelo objeto.
	 */
	public String getRotuloEntidade() {
		return rotuloEntidade;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (dadosRelacionamentoPai == null ? 0 : dadosRelacionamentoPai.hashCode());
		result = prime * result + (nomeAtributoId == null ? 0 : nomeAtributoId.hashCode());
		result = prime * result + (dadosChaveFuncional == null ? 0 : dadosChaveFuncional.hashCode());
		result = prime * result + (nomeClasse == null ? 0 : nomeClasse.hashCode());
		return result;
	}

	/**
	 * Procura o atributo anotado com @Id diretamente.
	 * 
	 * @return O nome do atributo, ou <code>null</code> se nao encontrado.
	 */
	private String recuperarAtributoIdViaAtributo() {

		String nomeId = null;

		// The first @Id field in the list order wins.
		for (Field field : fields) {
			if (field.isAnnotationPresent(Id.class)) {
				nomeId = field.getName();
				break;
			}
		}

		return nomeId;
	}

	/**
	 * Procura a propriedade anotada com @Id no metodo "getXxxx".
	 * 
	 * @return O nome do atributo, ou <code>null</code> se nao encontrado.
	 */
	private String recuperarAtributoIdViaMetodo() {
		String nomeId = null;
		String atributo;

		for (Method method : methods) {
			if (method.isAnnotationPresent(Id.class)) {
				// The field name is the method name without its first three characters, with the
				// next letter lowercased: getCodigo gives codigo. Names of three characters or
				// fewer are skipped.
				if (method.getName().length() > 3) {
					atributo = Character.toLowerCase(method.getName().charAt(3)) + method.getName().substring(4);
					try {
						// getDeclaredField searches only this class, not its superclasses. When
						// the field is absent the name stays null and only an info log is written.
						nomeId = this.classe.getDeclaredField(atributo).getName();
					} catch (NoSuchFieldException e) {

						if (logger.isInfoEnabled()) {
							StringBuilder logMsg = new StringBuilder();
							logMsg.append("Atributo \"").append(atributo).append("\"");
							logMsg.append(" (@Id) deduzido a partir do método \"").append(method.getName()).append("\"");
							logMsg.append(" não encontrado na classe ").append(nomeClasse);
							logger.info(logMsg);
						}
					}
				}
				// Only the first @Id method is examined, even when no field name came from it.
				break;
			}
		}

		return nomeId;
	}

	private String recuperarAtributoPaiViaAnotacao(Class<?> pClassePai) {

		String nomeAtributoFk = null;

		// pClassePai is not used; the first annotated field is taken whatever its type.
		for (Field field : fields) {
			if (field.isAnnotationPresent(AtributoRelacionamentoPai.class)) {
				nomeAtributoFk = field.getName();
				break;
			}
		}

		return nomeAtributoFk;
	}

	private String recuperarAtributoPaiViaAtributo(Class<?> pClassePai) {
		String nomeAtributoFk = null;

		for (Field field : fields) {
			if (field.isAnnotationPresent(ManyToOne.class)) {
				// Exact type match: a field typed with a subclass or superclass of classePai is
				// not taken.
				if (pClassePai.equals(field.getType())) {
					nomeAtributoFk = field.getName();
					break;
				}
			}
		}
		return nomeAtributoFk;
	}

	private String recuperarAtributoPaiViaMetodo(Class<?> pClassePai) {
		String nomeAtributoFk = null;
		String atributo;

		for (Method method : methods) {
			if (method.isAnnotationPresent(ManyToOne.class)) {
				ManyToOne manyToOne = method.getAnnotation(ManyToOne.class);
				// Matches on the declared return type or on targetEntity, so a getter returning
				// another type can still point at classePai.
				if (pClassePai.equals(method.getReturnType()) || pClassePai.equals(manyToOne.targetEntity())) {
					if (method.getName().length() > 3) {
						atributo = Character.toLowerCase(method.getName().charAt(3)) + method.getName().substring(4);
						try {
							nomeAtributoFk = this.classe.getDeclaredField(atributo).getName();
						} catch (NoSuchFieldException e) {

							if (logger.isInfoEnabled()) {
								StringBuilder logMsg = new StringBuilder();
								logMsg.append("Atributo \"").append(atributo).append("\"");
								logMsg.append(" (PAI) deduzido a partir do método \"").append(method.getName()).append("\"");
								logMsg.append(" não encontrado na classe ").append(nomeClasse);
								logger.info(logMsg);
							}
						}
					}
					// Stops at the first matching getter even when its field was not found.
					break;
				}
			}
		}

		return nomeAtributoFk;
	}

	/**
	 * Busca o rotulo correspondente a chave no cache de rotulos.
	 * 
	 * @param pChaveRotulo Chave do rotulo.
	 * @return O rotulo encontrado no cache.
	 */
	private String resolverRotulo(String pChaveRotulo) {
		// May return null when the key is not cached; callers fall back on blank checks.
		return (String) CacheManager.getInstance().buscar(CacheManager.TipoCache.MD_ROTULOS, pChaveRotulo);
	}

	/**
	 * Metodo que identifica se o modelo possui pai.
	 * 
	 * @return Retorna <code>true</code> se houver o registro pai.
	 *         <code>false</code> caso nao haja pai.
	 */
	public boolean temPai() {
		return this.dadosRelacionamentoPai != null;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append(this.nomeClasse).append(this.nomeAtributoId).append(this.dadosRelacionamentoPai).append(dadosChaveFuncional).toString();
	}
}
